/*
 * Declares the app's backend HTTP calls as a Retrofit 1 interface. Retrofit builds an
 * implementation from these annotations and turns each method call into a request against the
 * endpoint configured on its RestAdapter. It then parses the response body into the model type
 * named by the method's Callback. Every method returns void and runs asynchronously, delivering
 * the parsed model or an error through its last parameter, the Callback. Apart from
 * GetSecurityToken and GetPackageInfo, every method sends a securitykey query parameter, so
 * callers need that key before calling them. Several server paths are shared by more than one
 * method, which differ only in the parameters sent and the model parsed.
 */
package tellavia.app.karishe.network;

import tellavia.app.karishe.models.accept_project;
import tellavia.app.karishe.models.check_if_user_have_project_skills;
import tellavia.app.karishe.models.check_reset_passcode;
import tellavia.app.karishe.models.clear_notifications;
import tellavia.app.karishe.models.confirm_finish_project;
import tellavia.app.karishe.models.confrim_proposal;
import tellavia.app.karishe.models.delete_skill;
import tellavia.app.karishe.models.favorite_post;
import tellavia.app.karishe.models.favorite_user;
import tellavia.app.karishe.models.finish_work;
import tellavia.app.karishe.models.get_all_cats;
import tellavia.app.karishe.models.get_att_vals;
import tellavia.app.karishe.models.get_att_vals_no_suggest;
import tellavia.app.karishe.models.get_cancel_payment;
import tellavia.app.karishe.models.get_confirm_payment;
import tellavia.app.karishe.models.get_dashboard;
import tellavia.app.karishe.models.get_finish_work_reason;
import tellavia.app.karishe.models.get_freelancers;
import tellavia.app.karishe.models.get_home_page;
import tellavia.app.karishe.models.get_inseen_notifications_count;
import tellavia.app.karishe.models.get_make_payment;
import tellavia.app.karishe.models.get_package_info;
import tellavia.app.karishe.models.get_project_details;
import tellavia.app.karishe.models.get_proposal_details;
import tellavia.app.karishe.models.get_security_token;
import tellavia.app.karishe.models.get_states;
import tellavia.app.karishe.models.get_subscription_info;
import tellavia.app.karishe.models.get_user_notifications;
import tellavia.app.karishe.models.get_user_porjects;
import tellavia.app.karishe.models.get_user_profile;
import tellavia.app.karishe.models.invite_freelancer;
import tellavia.app.karishe.models.login_user;
import tellavia.app.karishe.models.register_mobile;
import tellavia.app.karishe.models.reset_password;
import tellavia.app.karishe.models.save_post_for_project;
import tellavia.app.karishe.models.save_profile_pic;
import tellavia.app.karishe.models.search_projects;
import tellavia.app.karishe.models.send_project_proposal;
import tellavia.app.karishe.models.update_skills;
import tellavia.app.karishe.models.update_user_profile;

import retrofit.Callback;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.GET;
import retrofit.http.Multipart;
import retrofit.http.POST;
import retrofit.http.Part;
import retrofit.http.Query;
import retrofit.mime.TypedFile;

/**
 * Retrofit requires each relative path to start with "/" and appends it to the adapter's endpoint,
 * so the paths below must keep that leading slash.
 */
public interface RESTFulWebService {

    @FormUrlEncoded
    @POST("/account/GetAccessToken")
    public void GetSecurityToken(@Field("userid") String userid, @Field("password") String password,
                                 Callback<get_security_token> callback);

    @GET("/account/RegisterMobile")
    public void RegisterMobile(@Query("securitykey") String securitykey, @Query("mobile") String mobile,
                               Callback<register_mobile> callback);

    /**
     * Unlike GetSecurityToken, this sends the username and password as query parameters of a GET.
     */
    @GET("/account/LoginUser")
    public void LoginUser(@Query("securitykey") String securitykey, @Query("username") String username,
                          @Query("password") String password, Callback<login_user> callback);

    /**
     * Query names are strings the server matches, so "userId" here must stay spelled as written
     * even though GetSecurityToken uses "userid".
     */
    @GET("/account/ResetPassword")
    public void ResetPassword(@Query("securitykey") String securitykey, @Query("userId") String userId,
                              @Query("password") String password, Callback<reset_password> callback);

    /**
     * Takes the same userId as ResetPassword, plus the code to be checked.
     */
    @GET("/account/CheckResetPassCode")
    public void CheckResetPassCode(@Query("securitykey") String securitykey, @Query("userId") String userId,
                                   @Query("code") String code, Callback<check_reset_passcode> callback);

    /**
     * Sends attribute attId with value val to AddAttValue; DeleteSkill below sends the identical
     * four parameters to RemoveAttValue.
     */
    @GET("/account/AddAttValue")
    public void UpdateSkills(@Query("securitykey") String securitykey, @Query("userId") String userId,
                             @Query("attId") String attId, @Query("val") String val, Callback<update_skills> callback);

    /**
     * The Java method name differs from the server path; the path RemoveAttValue is what the
     * server receives.
     */
    @GET("/account/RemoveAttValue")
    public void DeleteSkill(@Query("securitykey") String securitykey, @Query("userId") String userId,
                            @Query("attId") String attId, @Query("val") String val, Callback<delete_skill> callback);

    /**
     * GetCities below also parses into get_states, so that model has to fit both responses.
     */
    @GET("/basedata/GetStates")
    public void GetStates(@Query("securitykey") String securitykey,
                          Callback<get_states> callback);

    /**
     * Passing null for parentId or serviceId drops that parameter from the URL instead of sending
     * an empty value.
     */
    @GET("/basedata/GetAllCats")
    public void GetAllCats(@Query("securitykey") String securitykey, @Query("parentId") String parentId,
                           @Query("serviceId") String serviceId, Callback<get_all_cats> callback);

    /**
     * Three methods call GetAttVals. This one and GetSkillsNoSuggest send the same parameters and
     * differ only in the model the response is parsed into.
     */
    @GET("/basedata/GetAttVals")
    public void GetSkills(@Query("securitykey") String securitykey,
                          @Query("attId") String attId, @Query("catId") String catId,
                          Callback<get_att_vals> callback);

    /**
     * Same request as GetSkills; only the Callback's model type, get_att_vals_no_suggest, differs.
     */
    @GET("/basedata/GetAttVals")
    public void GetSkillsNoSuggest(@Query("securitykey") String securitykey,
                                   @Query("attId") String attId, @Query("catId") String catId,
                                   Callback<get_att_vals_no_suggest> callback);

    /**
     * Omits catId, so the request carries only securitykey and attId.
     */
    @GET("/basedata/GetAttVals")
    public void GetFinishWorkReason(@Query("securitykey") String securitykey,
                                    @Query("attId") String attId,
                                    Callback<get_finish_work_reason> callback);

    /**
     * Narrows by stateId and reuses the get_states model.
     */
    @GET("/basedata/GetCities")
    public void GetCities(@Query("securitykey") String securitykey, @Query("stateId") String stateId, Callback<get_states> callback);

    /**
     * Paging values are passed as strings; pageSize "20" with pageIndex "0" appear as
     * pageSize=20&pageIndex=0. GetUserFavoriteFreelancers uses the same path without keyword and
     * skills, adding fav.
     */
    @GET("/custom/GetFreelancers")
    public void GetFreelancers(@Query("securitykey") String securitykey, @Query("skillAttId") String skillAttId, @Query("keyword") String keyword,
                               @Query("skills") String skills,
                               @Query("pageSize") String pageSize,
                               @Query("pageIndex") String pageIndex,
                               @Query("currentUserId") String currentUserId,
                               Callback<get_freelancers> callback);

    /**
     * requestAttIds is sent as one string value, so a caller wanting several ids must join them
     * into that string itself.
     */
    @GET("/account/getprofile")
    public void GetUserProfile(@Query("securitykey") String securitykey, @Query("userId") String userId,
                               @Query("requestAttIds") String requestAttIds, Callback<get_user_profile> callback);

    /**
     * One of three methods on /account/SaveProfile. This GET sends only first and last name, while
     * UpdateUserProfile adds email and attribute values. UploadProfilePic uses a multipart POST.
     */
    @GET("/account/SaveProfile")
    public void SaveUserName(@Query("securitykey") String securitykey, @Query("userId") String userId,
                             @Query("firstname") String firstname, @Query("lastname") String lastname, Callback<update_user_profile> callback);

    /**
     * The two attribute id lists, requestFreAttIds and requestEmpAttIds, are separate parameters
     * and travel as separate strings.
     */
    @GET("/custom/GetProposal")
    public void GetProposal(@Query("securitykey") String securitykey, @Query("proposalId") String proposalId,
                            @Query("doneStatusId") String doneStatusId,
                            @Query("requestFreAttIds") String requestFreAttIds, @Query("requestEmpAttIds") String requestEmpAttIds,
                            Callback<get_proposal_details> callback);

    /**
     * AcceptProposal and ConfirmProposal take identical parameters, including a
     * statusAttId/statusValId pair, and differ only in path and response model.
     */
    @GET("/custom/AcceptProposal")
    public void AcceptProposal(@Query("securitykey") String securitykey, @Query("proposalId") String proposalId,
                               @Query("userId") String userId, @Query("statusAttId") String statusAttId,
                               @Query("statusValId") String statusValId, Callback<accept_project> callback);


    /**
     * The model class name confrim_proposal is spelled as it stands and must match the models
     * package.
     */
    @GET("/custom/ConfirmProposal")
    public void ConfirmProposal(@Query("securitykey") String securitykey, @Query("proposalId") String proposalId,
                                @Query("userId") String userId, @Query("statusAttId") String statusAttId,
                                @Query("statusValId") String statusValId, Callback<confrim_proposal> callback);

    /**
     * Takes no paging parameters, unlike the other list calls in this interface.
     */
    @GET("/custom/Karishe_GetUserProjects")
    public void GetUserProjects(@Query("securitykey") String securitykey, @Query("userId") String userId,
                                Callback<get_user_porjects> callback);

    /**
     * Three methods call /posts/GetPosts and all parse into search_projects. This one adds fav and
     * sends no catId or keyword.
     */
    @GET("/posts/GetPosts")
    public void GetUserFavoritePosts(@Query("securitykey") String securitykey, @Query("currentUserId") String currentUserId,
                                     @Query("pageSize") String pageSize,
                                     @Query("pageIndex") String pageIndex,
                                     @Query("fav") String fav, Callback<search_projects> callback);

    /**
     * Shares the GetFreelancers path; leaving keyword and skills off the URL is what separates it
     * from a normal freelancer search.
     */
    @GET("/custom/GetFreelancers")
    public void GetUserFavoriteFreelancers(@Query("securitykey") String securitykey, @Query("skillAttId") String skillAttId,
                                           @Query("pageSize") String pageSize,
                                           @Query("pageIndex") String pageIndex,
                                           @Query("currentUserId") String currentUserId,
                                           @Query("fav") String fav,
                                           Callback<get_freelancers> callback);


    /**
     * Any filter passed as null is omitted, so a null keyword searches without that parameter.
     */
    @GET("/posts/GetPosts")
    public void SearchProjects(@Query("securitykey") String securitykey, @Query("currentUserId") String currentUserId,
                               @Query("pageSize") String pageSize,
                               @Query("pageIndex") String pageIndex,
                               @Query("catId") String catId,
                               @Query("keyword") String keyword,
                               @Query("requestAttIds") String requestAttIds,
                               Callback<search_projects> callback);

    /**
     * Extends SearchProjects with price, time, location, status, sort, skills and suggested
     * filters; each null argument is left out of the URL. "City" is capitalized while "state" is
     * not, and the server sees them exactly as spelled.
     */
    @GET("/posts/GetPosts")
    public void SearchProjectsWithFilter(@Query("securitykey") String securitykey, @Query("currentUserId") String currentUserId,
                                         @Query("pageSize") String pageSize,
                                         @Query("pageIndex") String pageIndex,
                                         @Query("catId") String catId,
                                         @Query("keyword") String keyword,
                                         @Query("requestAttIds") String requestAttIds,
                                         @Query("priceFrom") String priceFrom,
                                         @Query("priceTo") String priceTo,
                                         @Query("time") String time,
                                         @Query("locout") String locout,
                                         @Query("locin") String locin,
                                         @Query("state") String state,
                                         @Query("City") String city,
                                         @Query("pstatus") String pstatus,
                                         @Query("sort") String sort,
                                         @Query("skills") String skills,
                                         @Query("suggested") String suggested,

                                         Callback<search_projects> callback);

    /**
     * Every project field, including free text such as mainTitle and summaryText, goes into the
     * GET query string, URL-encoded. att_ids is sent next to the numbered att_ parameters, and
     * att_unit_96 accompanies att_96.
     */
    @GET("/posts/SavePost")
    public void SavePostForProject(
            @Query("securitykey") String securitykey,
            @Query("postId") String postId,
            @Query("ConfirmStatus") String confirmStatus,
            @Query("catId") String catId,
            @Query("mainTitle") String mainTitle,
            @Query("summaryText") String summaryText,
            @Query("att_ids") String attIds,
            @Query("att_95") String att_95,
            @Query("att_96") String att_96,
            @Query("att_unit_96") String att_unit_96,
            @Query("att_94") String att_94,
            @Query("att_97") String att_97,
            @Query("att_98") String att_98,
            @Query("att_99") String att_99,
            @Query("att_100") String att_100,
            @Query("att_101") String att_101,
            @Query("userId") String userId,
            Callback<save_post_for_project> callback);


    /**
     * Sends device details and coordinates along with userId, all as strings; a null value omits
     * that key.
     */
    @GET("/custom/Karishe_Home")
    public void GetHomePage(@Query("securitykey") String securitykey,
                            @Query("userId") String userId,
                            @Query("deviceModel") String deviceModel,
                            @Query("iMEI") String iMEI,
                            @Query("oSVersion") String oSVersion,
                            @Query("appVersion") String appVersion,
                            @Query("iMSI") String iMSI,
                            @Query("serial") String serial,
                            @Query("latitude") String latitude,
                            @Query("longitude") String longitude,
                            Callback<get_home_page> callback);

    /**
     * price, time and timeUnit are separate strings, so the caller formats them; the request
     * carries no numeric checks.
     */
    @GET("/custom/AddProjectOffer")
    public void SendProjectProposal(@Query("securitykey") String securitykey, @Query("userId") String userId,
                                    @Query("postId") String postId, @Query("price") String price, @Query("time") String time,
                                    @Query("timeUnit") String timeUnit, @Query("description") String description,
                                    Callback<send_project_proposal> callback);

    /**
     * Parses into update_user_profile like SaveUserName. att_ids is sent together with the three
     * numbered att_ values.
     */
    @GET("/account/SaveProfile")
    public void UpdateUserProfile(@Query("securitykey") String securitykey, @Query("userId") String userId,
                                  @Query("firstname") String firstname,
                                  @Query("lastname") String lastname,
                                  @Query("email") String email,
                                  @Query("att_ids") String attIds,
                                  @Query("att_102") String att102,
                                  @Query("att_103") String att103,
                                  @Query("att_104") String att104,
                                  Callback<update_user_profile> callback);


    @Multipart
    @POST("/account/SaveProfile")
    public void UploadProfilePic(@Query("securitykey") String securitykey, @Query("userId") String userId,
                                 @Part("profileImage") TypedFile profileImage, Callback<save_profile_pic> callback);

    /**
     * Here userId is paired with currentUserId, whereas in FavoritePost below it is paired with
     * postId, so the same query name carries a different pairing in each.
     */
    @GET("/account/UserFavorite")
    public void FavoriteFreelancer(@Query("securitykey") String securitykey, @Query("currentUserId") String currentUserId,
                                   @Query("userId") String userId, Callback<favorite_user> callback);

    /**
     * Sends postId and userId to /posts/PostFavorite and parses into favorite_post.
     */
    @GET("/posts/PostFavorite")
    public void FavoritePost(@Query("securitykey") String securitykey, @Query("postId") String postId,
                             @Query("userId") String userId, Callback<favorite_post> callback);

    /**
     * Needs only the key and userId.
     */
    @GET("/custom/Karishe_Dashboard")
    public void GetDashboard(@Query("securitykey") String securitykey,
                             @Query("userId") String userId,
                             Callback<get_dashboard> callback);


    /**
     * The only call besides GetSecurityToken without a securitykey; it sends karisheAccountTypesId
     * alone.
     */
    @GET("/custom/GetPackageInfo")
    public void GetPackageInfo(@Query("karisheAccountTypesId") String karisheAccountTypesId,
                               Callback<get_package_info> callback);

    /**
     * Uses capitalized "PageSize" and "PageIndex", unlike the lowercase paging names elsewhere;
     * the server receives them as spelled.
     */
    @GET("/notifies/GetNotifies")
    public void GetUserNotifications(@Query("securitykey") String securitykey,
                                     @Query("userId") String userId,
                                     @Query("PageSize") String pageSize,
                                     @Query("PageIndex") String pageIndex,
                                     Callback<get_user_notifications> callback);

    /**
     * Same path and model as GetUserNotifications, but sends lastNotifyId instead of paging
     * values.
     */
    @GET("/notifies/GetNotifies")
    public void GetNewUserNotifications(@Query("securitykey") String securitykey,
                                        @Query("userId") String userId,
                                        @Query("lastNotifyId") String LastNotifyId,
                                        Callback<get_user_notifications> callback);

    /**
     * Fetches the unseen count into get_inseen_notifications_count; ClearNotifications below takes
     * the same parameters.
     */
    @GET("/notifies/GetUnseenCount")
    public void GetUnseenNotificationsCount(@Query("securitykey") String securitykey,
                                            @Query("userId") String userId,
                                            Callback<get_inseen_notifications_count> callback);

    /**
     * The path "clearUnseens" starts lowercase, unlike its neighbours, and must stay as written.
     */
    @GET("/notifies/clearUnseens")
    public void ClearNotifications(@Query("securitykey") String securitykey,
                                   @Query("userId") String userId,
                                   Callback<clear_notifications> callback);

    /**
     * Only annotation values reach the server, so the Java parameter user_id is sent as "userId".
     */
    @GET("/custom/Karishe_GetInvitedFreelancers")
    public void GetInvitedFreelancers(@Query("securitykey") String securitykey,
                                      @Query("skillAttId") String skillAttId,
                                      @Query("pageSize") String pageSize,
                                      @Query("pageIndex") String pageIndex,
                                      @Query("userId") String user_id,
                                      Callback<get_freelancers> callback);

    /**
     * post_id and freelancer_id are sent as "postId" and "freelancerId".
     */
    @GET("/custom/Karishe_InviteFreelancer")
    public void InviteFreelancer(@Query("securitykey") String securitykey,
                                 @Query("postId") String post_id,
                                 @Query("freelancerId") String freelancer_id,
                                 Callback<invite_freelancer> callback);

    /**
     * type, userId, objectId and amount are primitive ints, so they are always in the URL,
     * converted with their decimal text. An amount of 15000 appears as amount=15000, and 0 is sent
     * as "0" rather than omitted.
     */
    @GET("/Finance/MakePayment")
    public void MakePayment(@Query("securitykey") String securitykey,
                            @Query("type") int type,
                            @Query("userId") int userId,
                            @Query("serviceId") String serviceId,
                            @Query("actionId") String actionId,
                            @Query("objectId") int objectId,
                            @Query("amount") int amount,
                            @Query("discountCode") String discountCode,
                            @Query("refId") String refId,
                            Callback<get_make_payment> callback);

    /**
     * payId is an int and therefore always present; refId is omitted when null.
     */
    @GET("/Finance/ConfirmPayment")
    public void ConfirmPayment(@Query("securitykey") String securitykey,
                               @Query("payId") int payId,
                               @Query("refId") String refId,
                               Callback<get_confirm_payment> callback);

    /**
     * type is a boxed Integer, so unlike MakePayment a null type is left out of the URL. The
     * parameter useId is sent as "userId".
     */
    @GET("/Finance/CancelPayment")
    public void CancelPayment(@Query("securitykey") String securitykey,
                              @Query("userId") String useId,
                              @Query("type") Integer type,
                              @Query("OfferType") String offerType,
                              Callback<get_cancel_payment> callback);


    /**
     * The Java name is spelled ChecIf as it stands. Calls /posts/UserHasPostAttVals with userId,
     * postId and attId.
     */
    @GET("/posts/UserHasPostAttVals")
    public void ChecIfUserHaveProjectSkills(@Query("securitykey") String securitykey, @Query("userId") String userId,
                                            @Query("postId") String postId, @Query("attId") String attId, Callback<check_if_user_have_project_skills> callback);

    /**
     * ConfirmFinishProject and FinishProject send identical parameters, including rate and
     * rateText, and differ only in path and response model.
     */
    @GET("/custom/ConfirmFinishProject")
    public void ConfirmFinishProject(@Query("securitykey") String securitykey,
                                     @Query("userId") String userId,
                                     @Query("postId") String postId,
                                     @Query("rate") String rate,
                                     @Query("rateText") String rateText,
                                     Callback<confirm_finish_project> callback);

    /**
     * Parses into finish_work, not into a model named after the path.
     */
    @GET("/custom/FinishProject")
    public void FinishProject(@Query("securitykey") String securitykey,
                              @Query("userId") String userId,
                              @Query("postId") String postId,
                              @Query("rate") String rate,
                              @Query("rateText") String rateText,
                              Callback<finish_work> callback);


    /**
     * Parses into search_projects like the GetPosts searches, so its results share that model and
     * the code that handles it.
     */
    @GET("/custom/Karishe_GetInvitedProjects")
    public void GetInvitedProjects(@Query("securitykey") String securitykey,
                                   @Query("userId") String userId,
                                   @Query("pageSize") String pageSize,
                                   @Query("pageIndex") String pageIndex,
                                   @Query("requestAttIds") String requestAttIds,
                                   Callback<search_projects> callback);

    /**
     * Both GetProjectDetails methods call /posts/GetPost into get_project_details; this one also
     * sends the employer and freelancer attribute id lists.
     */
    @GET("/posts/GetPost")
    public void GetProjectDetails(
            @Query("securitykey") String securitykey,
            @Query("currentUserId") String currentUserId,
            @Query("postId") String postId,
            @Query("custom_offers") String custom_offers,
            @Query("requestEmployerAttIds") String requestEmployerAttIds,
            @Query("requestFreelancerAttIds") String requestFreelancerAttIds,
            Callback<get_project_details> callback);

    /**
     * Sends only the key, user, post and custom_offers, so the response lacks whatever the two
     * attribute lists would request.
     */
    @GET("/posts/GetPost")
    public void GetProjectDetailsFromSearch(@Query("securitykey") String securitykey,
                                   @Query("currentUserId") String currentUserId,
                                   @Query("postId") String postId,
                                   @Query("custom_offers") String custom_offers,
                                   Callback<get_project_details> callback);

    /**
     * Sends securitykey and userId and parses into get_subscription_info.
     */
    @GET("/custom/GetSubscriptionInfo")
    public void GetSubscriptionInfo(@Query("securitykey") String securitykey,
                                    @Query("userId") String userId,
                                    Callback<get_subscription_info> callback);

}
