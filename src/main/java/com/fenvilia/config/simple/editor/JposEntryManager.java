package com.fenvilia.config.simple.editor;

import jpos.config.JposEntry;
import jpos.config.JposEntryRegistry;
import jpos.config.JposRegPopulator;
import jpos.config.simple.SimpleEntryRegistry;
import jpos.loader.JposServiceLoader;

/**
 * Edits the JavaPOS entries file through the populator of the JavaPOS loader (JCL), so the file
 * saved here is the one the loader reads when a control opens a logical name. Nothing is read at
 * construction: the loader is first reached by a file operation, after the context is set.
 */
public class JposEntryManager
{
	//--------------------------------------------------------------------------
	private SimpleEntryRegistry entryList;
	//--------------------------------------------------------------------------
	private JposRegPopulator getRegPopulator()
	{
		return JposServiceLoader.getManager().getRegPopulator();
	}
	//--------------------------------------------------------------------------
	/*
	 * Reads the entries of the file; an unreadable file throws what the populator met.
	 */
	public void openFile() throws Exception
	{
		SimpleEntryRegistry registry = new SimpleEntryRegistry(getRegPopulator());
		registry.load();
		if (registry.getRegPopulator().getLastLoadException() != null)
			throw registry.getRegPopulator().getLastLoadException();
		entryList = registry;
	}
	//--------------------------------------------------------------------------
	/*
	 * Starts an empty list; the file changes only when it is saved.
	 */
	public void newFile()
	{
		entryList = new SimpleEntryRegistry(getRegPopulator());
	}
	//--------------------------------------------------------------------------
	/*
	 * Writes the list to the file and has the loader read the file again.
	 */
	public void saveFile() throws Exception
	{
		getJposEntryList().save();
		JposServiceLoader.getManager().reloadEntryRegistry();
	}
	//--------------------------------------------------------------------------
	/*
	 * The entries being edited. getEntries() enumerates a copy, so entries can be removed while
	 * it is enumerated.
	 */
	public JposEntryRegistry getJposEntryList()
	{
		if (entryList == null)
			newFile();
		return entryList;
	}
	//--------------------------------------------------------------------------
	public void addJposEntry(JposEntry entry)
	{
		getJposEntryList().addJposEntry(entry);
	}
	//--------------------------------------------------------------------------
	public void removeJposEntry(JposEntry entry)
	{
		getJposEntryList().removeJposEntry(entry);
	}
	//--------------------------------------------------------------------------
}
