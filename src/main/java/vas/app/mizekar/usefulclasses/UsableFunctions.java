/*
 * Static helpers shared across the app's screens, grouped into UI feedback (toasts, snackbars,
 * spinners, dialogs), unit and calendar conversion, string utilities, an indexed string formatter,
 * image caching on disk, and access to a settings and pop-up store. The settings helpers, and the
 * pop-up helpers after them, each open a fresh DbOrders, make one call and close it, so callers
 * never hold a connection. The token flow runs through that store: refreshSecurityCode fetches a
 * token over the network and saves it under "Token", and getSecurityCode reads it back and seeds
 * "0" when none exists. The image helpers share getCacheFolder, so a file written by
 * downloadImageFileToCache is the one later read by getImageFileFromCache.
 */
package vas.app.mizekar.usefulclasses;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.os.Environment;
import android.support.design.widget.Snackbar;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Random;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import vas.app.mizekar.R;
import vas.app.mizekar.database.DbOrders;
import vas.app.mizekar.models.get_security_token;
import vas.app.mizekar.network.NetworkHandler;

public class UsableFunctions
{

    /**
     * Alphabet for randomString: the ten digits followed by the 26 uppercase Latin letters, 36
     * symbols in all.
     */
    static final String AB = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ";
    /**
     * One Random is shared by every randomString call instead of being created per call.
     */
    static Random rnd = new Random();
    static FragmentManager fragMan;
    /**
     * Holds the transaction most recently begun by ShowDialogs; each call overwrites it.
     */
    static FragmentTransaction fragTransaction;

    public static void showToast(Context context, String Message)
    {
        Toast.makeText(context, Message, Toast.LENGTH_SHORT).show();
    }

    public static void FillSpinnerWithArray(Spinner spinner, Context context, final ArrayList<String> Names)
    {
        if (context != null)
        {
            // R.layout.spinner_background must have a TextView as its root, because both overrides
            // below cast the inflated view to TextView.
            ArrayAdapter<String> adapter = new ArrayAdapter<String>(context, R.layout.spinner_background, Names)
            {
                @Override
                public View getView(int position, View convertView, ViewGroup parent)
                {
                    // Shrinks the collapsed spinner's text to 13 (setTextSize's default unit is
                    // sp) while leaving the dropdown rows at the layout's size.
                    View v = super.getView(position, convertView, parent);
                    ((TextView) v).setTextSize(13);

                    return v;
                }

                @Override
                public View getDropDownView(int position, View convertView, ViewGroup parent)
                {
                    // Only the dropdown rows are centred; the collapsed view keeps the layout's
                    // gravity.
                    View v = super.getDropDownView(position, convertView, parent);
                    ((TextView) v).setGravity(Gravity.CENTER);

                    return v;
                }
            };

            spinner.setAdapter(adapter);
        }
    }

    public static void showSnack(Context context, String Message)
    {
        // The context must be an AppCompatActivity whose layout has a view with id coordinator;
        // any other context throws ClassCastException.
        Snackbar sb = Snackbar.make(((AppCompatActivity) context).findViewById(R.id.coordinator), Message, Snackbar.LENGTH_SHORT);

        TextView tv = (TextView) sb.getView().findViewById(android.support.design.R.id.snackbar_text);
        // The typeface is loaded from the asset on every call, so each snackbar gets the app font
        // on its message text.
        Typeface font = Typeface.createFromAsset(context.getAssets(), "fonts/main_font.ttc");

        tv.setTypeface(font);
        sb.show();
    }

    public static String MakePersianNumberToEng(String str)
    {
        String Result = str;
        // Maps each of the ten Persian digit characters to its ASCII digit and leaves every other
        // character as it is, so "۱۲۳" becomes "123".
        Result = Result.replace('۱', '1').replace('۲', '2').replace('۳', '3').replace('۴', '4').replace('۵', '5').replace('۶', '6').replace('۷', '7').replace('۸', '8').replace('۹', '9').replace('۰', '0').replace('.', '.').replace('/', '/');
        return Result;
    }

    public static Integer integerToDp(Context context, Integer pixel)
    {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Multiplies by the screen density and adds 0.5 so that the int cast rounds to the nearest
        // pixel; for example 3 at density 1.5 gives 4.5 + 0.5 = 5.0, so 5.
        int width_px = (int) (pixel * scale + 0.5f);
        return width_px;
    }

    public static boolean checkIfTablet(Context context)
    {
        DisplayMetrics metrics = new DisplayMetrics();

        ((AppCompatActivity) context).getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // Converts pixel counts to physical inches with the per-axis dpi; for example 1080x1920 at
        // 480 dpi gives 2.25 by 4 inches, a diagonal of about 4.59, so the result is false.
        float yInch = metrics.heightPixels / metrics.ydpi;
        float xInch = metrics.widthPixels / metrics.xdpi;
        double diagonalInch = Math.sqrt(xInch * xInch + yInch * yInch);

        return diagonalInch >= 6.5;
    }

    public static boolean checkAndroidVersion(int minimumVersion)
    {
        boolean result = false;

        // The comparison is strict, so a device at exactly minimumVersion yields false; for
        // example minimumVersion 21 on API level 21 returns false.
        if (Integer.valueOf(android.os.Build.VERSION.SDK) > minimumVersion)
        {
            result = true;
        }

        return result;
    }

    public static ArrayList<String> ConvertShamsiToMiladi(int Year, int Month, int Day)
    {
        ArrayList<String> result = new ArrayList<>();

        MiladiToShamsi mld = new MiladiToShamsi();
        // Delegates the Shamsi to Gregorian conversion, then reads the result back through the
        // getters; the list holds year, month and day in that order, without zero padding.
        mld.PersianToGregorian(Year, Month, Day);

        result.add(String.valueOf(mld.getYear()));
        result.add(String.valueOf(mld.getMonth()));
        result.add(String.valueOf(mld.getDay()));

        return result;
    }

    public static String ConvertUnderTenNumbers(int Number)
    {
        String result = "0";

        // Any value below ten gets a leading zero, negatives included: 7 gives "07", 12 gives "12"
        // and -3 gives "0-3".
        if (Number < 10)
        {
            result = "0" + String.valueOf(Number);
        }
        else
        {
            result = String.valueOf(Number);
        }

        return result;
    }

    public static ArrayList<String> ConvertMiladiToShamsi(int Year, int Month, int Day)
    {
        ArrayList<String> result = new ArrayList<>();

        Date date = new Date();
        SimpleDateFormat date_format = new SimpleDateFormat("yyyy-MM-dd");
        try
        {
            // The numbers are joined without padding, as in "2020-3-5"; the lenient
            // SimpleDateFormat parse still accepts single-digit parts.
            date = date_format.parse(Year + "-" + Month + "-" + Day);
        }
        catch (ParseException e)
        {
            // If parsing fails, date keeps the current moment from new Date(), so the four entries
            // describe today instead.
            e.printStackTrace();
        }

        ShamsiCalendar sc = new ShamsiCalendar();
        // The list holds Shamsi year, month and day, then the month name from
        // getSpecificShamsiMonthString, all as strings.
        result.add(sc.getSpecificShamsiYear(date));
        result.add(sc.getSpecificShamsiMonth(date));
        result.add(sc.getSpecificShamsiday(date));
        result.add(sc.getSpecificShamsiMonthString(date));

        return result;
    }

    public static String PutZeroBeforeUnderTenNumbers(int Number)
    {
        String result = String.valueOf(Number);

        if (Number < 10)
            result = "0" + String.valueOf(Number);

        return result;
    }

    public static void ShowDialogs(DialogFragment fragment, Context context)
    {
        // The context must be an AppCompatActivity. The dialog is added without a container under
        // the tag "loading".
        fragTransaction = ((AppCompatActivity) context).getSupportFragmentManager().beginTransaction();

        fragTransaction.add(fragment, "loading");
        // commitAllowingStateLoss lets the dialog be shown even after the activity has saved its
        // state, where a plain commit would throw; the add may then be lost if the activity is
        // restored.
        fragTransaction.commitAllowingStateLoss();
    }

    public static void freeMemory()
    {
        // These calls only ask the runtime to finalize and collect; the JVM decides whether and
        // when anything is freed.
        System.runFinalization();
        Runtime.getRuntime().gc();
        System.gc();
    }

    public static String ChangeNumberToBoolean(String value)
    {
        String BooleanValue = "false";

        // Only the exact string "1" maps to "true"; "0", "01", " 1" or "" all give "false", and a
        // null value throws NullPointerException.
        if (value.equals("1"))
        {
            BooleanValue = "true";
        }

        return BooleanValue;
    }

    public static boolean isValidEmail(String email)
    {
        String emailRegex =
                "^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@"
                        + "[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$";

        if (email.matches(emailRegex))
        {
            return true;
        }
        else
        {
            return false;
        }
    }

    public static String md5(String s)
    {

        MessageDigest digest = null;
        String result = "";

        try
        {
            digest = MessageDigest.getInstance("MD5");
            // getBytes uses the platform default charset, so non-ASCII input hashes according to
            // that charset.
            digest.update(s.getBytes());
            byte messageDigest[] = digest.digest();

            StringBuffer hexString = new StringBuffer();
            for (int i = 0; i < messageDigest.length; i++)
                hexString.append(String.format("%02x", 0xFF & messageDigest[i]));

            result = hexString.toString();
        }
        catch (NoSuchAlgorithmException e)
        {
            // If MD5 is unavailable, result stays the empty string.
            e.printStackTrace();
        }

        return result;
    }

    //  Formatting

    public static String format(String formattedText, Object... options)
    {
        // Uses the device's default locale for any number formatting in the placeholders.
        return format(Locale.getDefault(), formattedText, options);
    }

    /**
     * Expands indexed placeholders: "{n}" inserts options[n] via %s, "{n:x}", "{n:X}", "{n:d}" or
     * "{n:D}" format it as hex or decimal, and an optional single width digit zero-pads it. "{{"
     * emits a literal brace. For example format("id={0:X4}", 255) gives "id=00FF". A lone "}" is
     * copied as text.
     */
    public static String format(Locale locale, String formattedText, Object... options)
    {
        int numOptions = options.length;
        StringBuilder buffer = new StringBuilder();
        char c;
        for (int i = 0; i < formattedText.length(); i++)
        {
            c = formattedText.charAt(i);
            // The index is advanced before the bounds check, so a "{" that ends the text is copied
            // as it is through the else branch below.
            if (c == '{')
            {
                if (++i < formattedText.length())
                {
                    c = formattedText.charAt(i);
                    if (c == '{')
                    {
                        buffer.append('{');
                        continue;
                    }
                    else if (c >= '0' && c <= '9')
                    {
                        // Starts the argument index from the first digit; later digits are folded
                        // in below, so "{12}" selects options[12].
                        int x = c - '0';
                        i++;
                        while (i < formattedText.length())
                        {
                            c = formattedText.charAt(i);
                            // After the colon, a bad type letter throws, as do an out-of-range
                            // index or text that ends early, through the throw after this block.
                            if (c == ':')
                            {
                                i++;
                                if (x < numOptions && i < formattedText.length())
                                {
                                    char formatType = formattedText.charAt(i);
                                    if (formatType == 'x' || formatType == 'X' ||
                                            formatType == 'd' || formatType == 'D')
                                    {
                                        i++;
                                        if (i < formattedText.length())
                                        {
                                            char formatCount = formattedText.charAt(i);
                                            // Without a width digit, D is handled exactly like d,
                                            // so both print a plain decimal.
                                            if (formatCount == '}')
                                            {
                                                switch (formatType)
                                                {
                                                    case 'x':
                                                        buffer.append(String.format(locale, "%x", options[x]));
                                                        break;
                                                    case 'X':
                                                        buffer.append(String.format(locale, "%X", options[x]));
                                                        break;
                                                    case 'd':
                                                        buffer.append(String.format(locale, "%d", options[x]));
                                                        break;
                                                    case 'D':
                                                        buffer.append(String.format(locale, "%d", options[x]));
                                                        break;
                                                }
                                                break;
                                            }
                                            else if (formatCount >= '0' && formatCount <= '9')
                                            {
                                                // The width is a single digit; for example
                                                // formatCount '4' with type 'x' builds "%04x", which
                                                // pads 26 to "001a".
                                                String fmt = "";
                                                i++;
                                                if (i < formattedText.length())
                                                {
                                                    if (formattedText.charAt(i) == '}')
                                                    {
                                                        switch (formatType)
                                                        {
                                                            case 'x':
                                                                fmt = String.format("%%0%cx", formatCount);
                                                                break;
                                                            case 'X':
                                                                fmt = String.format("%%0%cX", formatCount);
                                                                break;
                                                            case 'd':
                                                                fmt = String.format("%%0%cd", formatCount);
                                                                break;
                                                            case 'D':
                                                                fmt = String.format("%%0%cd", formatCount);
                                                                break;
                                                        }
                                                    }
                                                    else
                                                    {
                                                        // A second width digit such as "{0:x12}" reaches
                                                        // here because only one digit is allowed before the
                                                        // closing brace.
                                                        throw new IllegalArgumentException("Format string contains a badly numbered argument.");
                                                    }
                                                    buffer.append(String.format(locale, fmt, options[x]));
                                                    // This break, like the one after the unpadded
                                                    // switch, leaves the while loop with i on the
                                                    // closing brace; the for loop's increment then steps
                                                    // past it.
                                                    break;
                                                }
                                            }
                                        }
                                    }
                                    else
                                    {
                                        throw new IllegalArgumentException("Format string contains a badly formatted argument.");
                                    }
                                }
                                // Reached whenever the formatted branch did not break out: the
                                // index is out of range, the text ended before "}", or it ended
                                // right after a width digit.
                                throw new IllegalArgumentException("Format string contains a badly numbered argument.");
                            }
                            else if (c == '}')
                            {
                                // A plain placeholder whose index has no argument, such as "{3}"
                                // with two options, is rejected rather than left in the output.
                                if (x < numOptions)
                                {
                                    buffer.append(String.format(locale, "%s", options[x]));
                                }
                                else
                                {
                                    throw new IllegalArgumentException("Format string contains a badly numbered argument.");
                                }
                                break;
                            }
                            else if (c >= '0' && c <= '9')
                            {
                                // Accumulates decimal digits, so "{1" followed by "0}" selects
                                // options[10]; the values are not checked against options.length
                                // until the closing brace.
                                x = x * 10 + (c - '0');
                                i++;
                                continue;
                            }
                            // Any other character inside the placeholder, such as a letter or a
                            // space, ends formatting with this exception.
                            throw new IllegalArgumentException("Format string contains a badly formatted argument.");
                        }
                        // If the text ends inside a placeholder, as in "a{1", the while loop exits
                        // and the partial placeholder is dropped without output or error.
                        continue;
                    }
                    // A "{" followed by anything other than "{" or a digit is kept as literal text
                    // along with that character.
                    buffer.append('{');
                    buffer.append(c);
                }
                else
                {
                    buffer.append(c);
                }
                continue;
            }
            buffer.append(c);
        }
        return buffer.toString();
    }

    public static String getServerAddress()
    {
        // The JVM system property "server.address" overrides the built-in base URL when it is set.
        return System.getProperty("server.address", "http://api.service.example/serviceV2/");
    }

    public static void refreshSecurityCode(final Context context)
    {
        String password = UsableFunctions.getSettingVariable(context, "Password");
        String UserId = UsableFunctions.getSettingVariable(context, "UserID");

        // Credentials come from the local settings store, and the request is sent asynchronously,
        // so the method returns before any token is saved.
        Call<get_security_token> callSecurity = NetworkHandler.getInstanceV2(context).GetSecurityToken(UserId, password, false);

        callSecurity.enqueue(new Callback<get_security_token>()
        {
            @Override
            public void onResponse(Call<get_security_token> call, Response<get_security_token> response)
            {
                get_security_token securityToken = response.body();
                // Retrofit gives a null body for unsuccessful responses, so an error reply leaves
                // the stored token unchanged.
                if (securityToken == null)
                {
                    return;
                }
                String SecurityKey = securityToken.getData();

                // Overwrites the "Token" setting that getSecurityCode later reads.
                UsableFunctions.setSettingVariable(context, "Token", SecurityKey);
            }

            @Override
            public void onFailure(Call<get_security_token> call, Throwable t)
            {
            }
        });
    }

    public static Bitmap getImageFileFromCache(String img, Context context, String imageURL)
    {
        File cacheDir = getCacheFolder(context);

        Bitmap wallpaperBitmap = null;

        // The img name is resolved inside the same folder that downloadImageFileToCache writes to.
        File cacheFile = new File(cacheDir, img);

        if (cacheFile.exists())
        {
            InputStream fileInputStream = null;
            try
            {
                fileInputStream = new FileInputStream(cacheFile);

                BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
                bitmapOptions.inJustDecodeBounds = false;

                wallpaperBitmap = BitmapFactory.decodeStream(fileInputStream,
                        null, bitmapOptions);

                // A file that exists but cannot be decoded, for example a partly written download,
                // is deleted so a later download can replace it; this call still returns null.
                if (wallpaperBitmap == null)
                {
                    cacheFile.delete();
                }
            }
            catch (Exception e)
            {

            }
            finally
            {
                try
                {
                    if (fileInputStream != null)
                        fileInputStream.close();
                }
                catch (Exception e)
                {
                }
            }
        }

        // Null when the file is missing, cannot be decoded, or reading throws, since the exception
        // is swallowed.
        return wallpaperBitmap;
    }

    public static void downloadImageFileToCache(String img, Context context, String imageURL)
    {
        File cacheDir = getCacheFolder(context);

        File cacheFile = new File(cacheDir, img);
        FileOutputStream outputStream = null;
        InputStream inputStream = null;

        try
        {
            URL wallpaperURL = new URL(imageURL);
            wallpaperURL.openConnection();

            // The stream is wrapped with a 10 KB buffer, and the copy loop below reads it in 1 KB
            // chunks.
            inputStream = new BufferedInputStream(wallpaperURL.openStream(), 10240);

            // Creating the output stream truncates any existing cache file of the same name before
            // the copy starts.
            outputStream = new FileOutputStream(cacheFile);
        }
        catch (Exception e)
        {
        }

        int filesize = 0;

        byte[] buffer = new byte[1024];
        int len = 0;

        try
        {
            // Every exception in either phase is swallowed, so the caller gets no signal of
            // failure; an interrupted copy can leave a truncated file, which getImageFileFromCache
            // deletes when it fails to decode.
            while ((len = inputStream.read(buffer)) != -1)
            {
                filesize += len;
                outputStream.write(buffer, 0, len);
            }

            outputStream.close();
        }
        catch (Exception e)
        {

        }
        finally
        {
            // Each stream is closed in its own try so that a failure closing one still lets the
            // other close.
            try
            {
                if (inputStream != null)
                    inputStream.close();
            }
            catch (Exception e)
            {
            }
            try
            {
                if (outputStream != null)
                    outputStream.close();
            }
            catch (Exception e)
            {
            }
        }
    }

    public static File getCacheFolder(Context context)
    {
        File cacheDir = null;

        // External storage is tried first. If it is mounted but mkdirs fails, cacheDir is already
        // non-null, so the data-directory attempt is skipped and the check below falls back to the
        // app cache directory.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))
        {
            cacheDir = new File(android.os.Environment.getExternalStorageDirectory(), "cachefolder");

            if (!cacheDir.isDirectory())
            {
                cacheDir.mkdirs();
            }
        }

        if (cacheDir == null)
        {
            cacheDir = new File(android.os.Environment.getDataDirectory(), "cachefolder");

            if (!cacheDir.isDirectory())
            {
                cacheDir.mkdirs();
            }
        }

        if (!cacheDir.isDirectory())
        {
            // Final fallback: the app's private cache directory, used whenever neither shared
            // folder could be made a directory.
            cacheDir = context.getCacheDir();
        }

        return cacheDir;
    }

    public static String getSecurityCode(Context context)
    {
        String token = getSettingVariable(context, "Token");

        // A null lookup means no "Token" row exists, so one is seeded with "0", and later calls
        // read it from the store.
        if (token == null)
        {
            DbOrders dbOrders = new DbOrders(context);
            dbOrders.open();
            dbOrders.insertNewSettingVariable("Token", "0");
            dbOrders.close();

            token = "0";
        }

        return token;
    }

    //  Settings
    public static String getSettingVariable(Context context, String VariableName)
    {
        String result = "";

        // Each call opens and closes its own DbOrders, so these helpers can be called in any order
        // and need no prior setup.
        DbOrders dbOrders = new DbOrders(context);
        dbOrders.open();
        result = dbOrders.getSettingVariable(VariableName);
        dbOrders.close();

        return result;
    }

    public static void setSettingVariable(Context context, String VariableName, String Value)
    {
        DbOrders dbOrders = new DbOrders(context);
        dbOrders.open();
        dbOrders.setSettingVariable(VariableName, Value);
        dbOrders.close();
    }

    //  Pop-up
    public static void setPopUpEnabled(Context context, String ID)
    {
        DbOrders dbOrders = new DbOrders(context);
        dbOrders.open();
        dbOrders.setPopupEnable(ID);
        dbOrders.close();
    }

    public static void setPopUpDisabled(Context context, String ID)
    {
        DbOrders dbOrders = new DbOrders(context);
        dbOrders.open();
        dbOrders.setPopupDisable(ID);
        dbOrders.close();
    }

    public static Boolean checkPopup(Context context, String ID)
    {
        DbOrders dbOrders = new DbOrders(context);
        dbOrders.open();

        // Returns whatever DbOrders reports for this ID; the close runs before the value is handed
        // back.
        Boolean res = dbOrders.checkPopup(ID);

        dbOrders.close();

        return res;
    }

    public static String randomString(int len)
    {
        // A len of 0 yields ""; a negative len makes the StringBuilder constructor throw
        // NegativeArraySizeException.
        StringBuilder sb = new StringBuilder(len);

        for (int i = 0; i < len; i++)
        {
            sb.append(AB.charAt(rnd.nextInt(AB.length())));
        }

        return sb.toString();
    }

    public static boolean activityIsRunning(Context ctx)
    {
        ActivityManager am = (ActivityManager) ctx.getSystemService(Context.ACTIVITY_SERVICE);
        // Asks for all running tasks and returns true as soon as one has a base activity from this
        // app's package; the package names are compared ignoring case.
        List taskInfo = am.getRunningTasks(Integer.MAX_VALUE);

        for (Object task : taskInfo)
        {
            if (ctx.getPackageName().equalsIgnoreCase(((ActivityManager.RunningTaskInfo) task).baseActivity.getPackageName()))
            {
                return true;
            }
        }

        return false;
    }
}
