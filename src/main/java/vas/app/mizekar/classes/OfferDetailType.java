/*
 * Five named kinds of offer detail, declared with no fields or behaviour.
 */
package vas.app.mizekar.classes;

public enum OfferDetailType {
    Price,
    MonthlyProject,
    MonthlyProposal,
    MonthlySkill,
    ProjectsRemainsDayPreview
}
