package vas.app.mizekar.classes;

/**
 * The parts of a subscription package whose remaining count MainActivity.CheckUserSubscription
 * checks: projects, proposals and skills.
 */
public enum KarishePackModules {
    AddProject,
    AddProposal,
    AddSkill
}
