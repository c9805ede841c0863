/*
 * Declares the app's backend HTTP calls as a Retrofit interface. getInstanceV2 builds the
 * implementation, and each method maps to one relative server path and returns an unexecuted Call.
 * The Gson converter fills one of the reply models, whose fields are named after the JSON keys
 * Result, Error and Data. Most calls pass a securitykey argument next to user, post or chat ids,
 * all as query strings. GetSecurityToken and SavePostForProject instead post form fields, and
 * UploadProfilePic posts a multipart body. id() is a separate helper that reads a per-install id
 * from the local settings table through DbOrders.
 */
package vas.app.mizekar.network;

import vas.app.mizekar.models.accept_project;
import vas.app.mizekar.models.add_conversation;
import vas.app.mizekar.models.check_if_user_have_project_skills;
import vas.app.mizekar.models.check_reset_passcode;
import vas.app.mizekar.models.clear_notifications;
import vas.app.mizekar.models.confirm_finish_project;
import vas.app.mizekar.models.confrim_proposal;
import vas.app.mizekar.models.delete_skill;
import vas.app.mizekar.models.favorite_post;
import vas.app.mizekar.models.favorite_user;
import vas.app.mizekar.models.finish_work;
import vas.app.mizekar.models.get_all_cats;
import vas.app.mizekar.models.get_all_conversations;
import vas.app.mizekar.models.get_att_vals;
import vas.app.mizekar.models.get_att_vals_no_suggest;
import vas.app.mizekar.models.get_cancel_payment;
import vas.app.mizekar.models.get_chat_messages;
import vas.app.mizekar.models.get_confirm_payment;
import vas.app.mizekar.models.get_dashboard;
import vas.app.mizekar.models.get_finish_work_reason;
import vas.app.mizekar.models.get_freelancers;
import vas.app.mizekar.models.get_home_page;
import vas.app.mizekar.models.get_introes;
import vas.app.mizekar.models.get_inseen_notifications_count;
import vas.app.mizekar.models.get_make_payment;
import vas.app.mizekar.models.get_package_info;
import vas.app.mizekar.models.get_project_details;
import vas.app.mizekar.models.get_proposal_details;
import vas.app.mizekar.models.get_security_token;
import vas.app.mizekar.models.get_states;
import vas.app.mizekar.models.get_subscription_info;
import vas.app.mizekar.models.get_user_notifications;
import vas.app.mizekar.models.get_user_porjects;
import vas.app.mizekar.models.get_user_profile;
import vas.app.mizekar.models.invite_freelancer;
import vas.app.mizekar.models.login_user;
import vas.app.mizekar.models.register_mobile;
import vas.app.mizekar.models.reset_password;
import vas.app.mizekar.models.save_post_for_project;
import vas.app.mizekar.models.save_profile_pic;
import vas.app.mizekar.models.search_projects;
import vas.app.mizekar.models.send_project_proposal;
import vas.app.mizekar.models.update_skills;
import vas.app.mizekar.models.update_user_profile;

import android.content.Context;

import java.util.UUID;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import vas.app.mizekar.database.DbOrders;
import vas.app.mizekar.usefulclasses.UsableFunctions;

/**
 * Every method returns a Call that the caller must run with execute() or enqueue(). A null Query
 * or Field argument is left out of the request by Retrofit, so boxed and String parameters are
 * effectively optional; int parameters are always sent.
 */
public interface NetworkHandler
{
    // the service on the server address UsableFunctions gives
    static NetworkHandler getInstanceV2(Context context)
    {
        // A new Retrofit and a new service object are built on every call, and the server address
        // is read each time. Relative paths such as "custom/GetIntroes" are resolved against that
        // address, and Retrofit rejects a base URL whose path does not end in a slash.
        return new Retrofit.Builder()
                .baseUrl(UsableFunctions.getServerAddress())
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(NetworkHandler.class);
    }

    // this install's id: made once and kept in the settings table
    static String id(Context context)
    {
        // The settings table is opened before use and closed only after the id has been read back,
        // so the value comes from the same open connection.
        DbOrders dbOrders = new DbOrders(context);
        dbOrders.open();
        // A fresh random UUID is generated on every call and offered to the store. The returned id
        // stays the same across calls only if insertNewSettingVariable keeps an existing DeviceID
        // row rather than replacing it.
        dbOrders.insertNewSettingVariable("DeviceID", UUID.randomUUID().toString());
        String id = dbOrders.getSettingVariable("DeviceID");
        dbOrders.close();

        return id;
    }

    /**
     * No security key is sent here, and the get_introes reply has no Error field, so only Result
     * and Data can be checked.
     */
    @GET("custom/GetIntroes")
    Call<get_introes> GetIntro
            (@Query("versionNumber") String versionNumber);

    //account/ResetPassword?securitykey={securitykey}&userId={userId}&password={password}
    @GET("account/ResetPassword")
    Call<reset_password> ResetPassword
            (@Query("securitykey") String securityKey,
             @Query("userId") String userId,
             @Query("password") String password);

    //account/CheckResetPassCode?securitykey={securitykey}&userId={userId}&code={code}
    @GET("account/CheckResetPassCode")
    Call<check_reset_passcode> CheckResetPassCode
            (@Query("securitykey") String securityKey,
             @Query("userId") String userId,
             @Query("code") String code);

    /**
     * The values travel form-encoded in the POST body rather than in the URL. The Data of the
     * reply is the security token, and most other calls here take a securitykey parameter.
     */
    @FormUrlEncoded
    @POST("account/GetAccessToken")
    Call<get_security_token> GetSecurityToken
            (@Field("userid") String userid,
             @Field("password") String password,
             @Field("isTemp") Boolean isTemp);

    /**
     * The path is spelled "CheckUserIsActice" as the server expects; changing the spelling changes
     * the URL.
     */
    @GET("account/CheckUserIsActice")
    Call<register_mobile> CheckUserIsActice
            (@Query("securitykey") String securityKey,
             @Query("mobile") String mobile);

    /**
     * type is a boxed Integer, so a null type is dropped from the query. The key is "OfferType"
     * with a capital O, unlike the camel-case keys elsewhere.
     */
    @GET("Finance/CancelPayment")
    Call<get_cancel_payment> CancelPayment
            (@Query("securitykey") String securityKey,
             @Query("userId") String userId,
             @Query("type") Integer type,
             @Query("OfferType") String offerType);

    /**
     * The reply reuses the register_mobile model of the other registration calls. The versionCode
     * and versionNumber values go as plain query values.
     */
    @GET("account/RegisterMobileWithPayment")
    Call<register_mobile> RegisterMobileWithPayment
            (@Query("securitykey") String securityKey,
             @Query("mobile") String mobile ,
             @Query("versionCode") Integer versionCode,
             @Query("versionNumber") String versionNumber );

    /**
     * payId is a primitive int and is always sent. A payment id held as text, such as the Data of
     * get_make_payment, has to be parsed to int before this call.
     */
    @GET("Finance/ConfirmPayment")
    Call<get_confirm_payment> ConfirmPayment
            (@Query("securitykey") String securityKey,
             @Query("payId") int payId ,
             @Query("refId")	String refId ,
             @Query("userId") String userId );

    /**
     * Same endpoint as GetSkillsNoSuggest and GetFinishWorkReason; only the reply class differs,
     * so Gson maps the same JSON onto different models.
     */
    @GET("basedata/GetAttVals")
    Call<get_att_vals> GetSkills
            (@Query("securitykey") String securityKey,
             @Query("attId") String attId,
             @Query("catId") String catId);

    /**
     * Identical query to GetSkills; choose this one when the get_att_vals_no_suggest model is
     * wanted.
     */
    @GET("basedata/GetAttVals")
    Call<get_att_vals_no_suggest> GetSkillsNoSuggest
            (@Query("securitykey") String securityKey,
             @Query("attId") String attId,
             @Query("catId") String catId);

    /**
     * Unlike RegisterMobileWithCheck, no type value is sent.
     */
    @GET("account/RegisterMobile")
    Call<register_mobile> RegisterMobile
            (@Query("securitykey") String securityKey,
             @Query("mobile") String mobile,
             @Query("versionCode") Integer versionCode,
             @Query("versionNumber") String versionNumber);

    /**
     * The username and password go in the URL query. The first element of the reply's Data list is
     * the signed-in user.
     */
    @GET("account/LoginUser")
    Call<login_user> LoginUser
            (@Query("securitykey") String securityKey,
             @Query("username") String username,
             @Query("password") String password);

    /**
     * parentId and serviceId select the level of categories; a null value is left out of the
     * query.
     */
    @GET("basedata/GetAllCats")
    Call<get_all_cats> GetAllCats
            (@Query("securitykey") String securityKey,
             @Query("parentId") String parentId,
             @Query("serviceId") String serviceId,
             @Query("versionNumber") String versionNumber);

    /**
     * The reply uses get_states, the same model as GetStates, so cities and states share one item
     * shape.
     */
    @GET("basedata/GetCities")
    Call<get_states> GetCities
            (@Query("securitykey") String securityKey,
             @Query("stateId") String stateId);

    /**
     * currentUserId is the acting user and userId is the freelancer being marked.
     */
    @GET("account/UserFavorite")
    Call<favorite_user> FavoriteFreelancer
            (@Query("securitykey") String securityKey,
             @Query("currentUserId") String currentUserId,
             @Query("userId") String userId);

    @GET("account/RegisterMobileWithCheck")
    Call<register_mobile> RegisterMobileWithCheck
            (@Query("securitykey") String securityKey,
             @Query("mobile") String mobile,
             @Query("type") String type,
             @Query("versionCode") Integer versionCode,
             @Query("versionNumber") String versionNumber);

    /**
     * Hits the same account/SaveProfile as UpdateUserProfile but sends only the two name fields.
     * Other profile values are not in this request.
     */
    @GET("account/SaveProfile")
    Call<update_user_profile> SaveUserName
            (@Query("securitykey") String securityKey,
             @Query("userId") String userId,
             @Query("firstname") String firstname,
             @Query("lastname") String lastname);

    /**
     * Keys att_102 to att_104 are numbered attribute slots. att_ids carries the ids listed by the
     * caller, and null arguments are omitted from the query.
     */
    @GET("account/SaveProfile")
    Call<update_user_profile> UpdateUserProfile
            (@Query("securitykey") String securityKey,
             @Query("userId") String userId,
             @Query("firstname") String firstname,
             @Query("lastname") String lastname,
             @Query("email") String email,
             @Query("att_ids") String att_ids,
             @Query("att_102") String att_102,
             @Query("att_103") String att_103,
             @Query("att_104") String att_104);

    /**
     * The reply's Data is the id of the stored value, which the caller may keep for a later
     * DeleteSkill with the same attId.
     */
    @GET("account/AddAttValue")
    Call<update_skills> UpdateSkills
            (@Query("securitykey") String securityKey,
             @Query("userId") String userId,
             @Query("attId") String attId,
             @Query("val") String val);

    /**
     * Page size and index are Strings, so they are sent as the text the caller formats, such as
     * "10" and "0".
     */
    @GET("posts/GetPosts")
    Call<search_projects> SearchProjects
            (@Query("securitykey") String securityKey,
             @Query("currentUserId") String currentUserId,
             @Query("pageSize") String pageSize,
             @Query("pageIndex") String pageIndex,
             @Query("catId") String catId,
             @Query("keyword") String keyword,
             @Query("requestAttIds") String requestAttIds);

    /**
     * Same posts/GetPosts as SearchProjects plus filter keys. "City" is capitalised while "state"
     * is not; the key text must match the server exactly. Any filter passed as null is dropped.
     */
    @GET("posts/GetPosts")
    Call<search_projects> SearchProjectsWithFilter
            (@Query("securitykey") String securityKey,
             @Query("currentUserId") String currentUserId,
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
             @Query("City") String City,
             @Query("pstatus") String pstatus,
             @Query("sort") String sort,
             @Query("skills") String skills,
             @Query("suggested") String suggested);

    /**
     * Adds requestEmployerAttIds and requestFreelancerAttIds to the plain GetPost query used by
     * GetProjectDetailsFromSearch.
     */
    @GET("posts/GetPost")
    Call<get_project_details> GetProjectDetails
            (@Query("securitykey") String securityKey,
             @Query("currentUserId") String currentUserId,
             @Query("postId") String postId,
             @Query("custom_offers") String custom_offers,
             @Query("requestEmployerAttIds") String requestEmployerAttIds,
             @Query("requestFreelancerAttIds") String requestFreelancerAttIds);

    /**
     * Same endpoint as GetProjectDetails without the attribute id lists.
     */
    @GET("posts/GetPost")
    Call<get_project_details> GetProjectDetailsFromSearch
            (@Query("securitykey") String securityKey,
             @Query("currentUserId") String currentUserId,
             @Query("postId") String postId,
             @Query("custom_offers") String custom_offers);

    @GET("custom/Karishe_GetUserProjects")
    Call<get_user_porjects> GetUserProjects
            (@Query("securitykey") String securityKey,
             @Query("userId") String userId);

    /**
     * price, time and timeUnit are sent as separate text values; description goes URL-encoded in
     * the query.
     */
    @GET("custom/AddProjectOffer")
    Call<send_project_proposal> SendProjectProposal
            (@Query("securitykey") String securityKey,
             @Query("userId") String userId,
             @Query("postId") String postId,
             @Query("price") String price,
             @Query("time") String time,
             @Query("timeUnit") String timeUnit,
             @Query("description") String description);

    /**
     * The keys here are "PageSize" and "PageIndex" with capitals, unlike "pageSize" and
     * "pageIndex" in posts/GetPosts.
     */
    @GET("notifies/GetNotifies")
    Call<get_user_notifications> GetUserNotifications
            (@Query("securitykey") String securityKey,
             @Query("userId") String userId,
             @Query("PageSize") String pageSize,
             @Query("PageIndex") String pageIndex);

    /**
     * Data of the reply is the count as a String, which the caller must parse before any numeric
     * use.
     */
    @GET("notifies/GetUnseenCountNew")
    Call<get_inseen_notifications_count> GetUnseenNotificationsCount
            (@Query("securitykey") String securityKey,
             @Query("userId") String userId);

    @GET("account/getprofile")
    Call<get_user_profile> GetUserProfile
            (@Query("securitykey") String securityKey,
             @Query("userId") String userId,
             @Query("requestAttIds") String requestAttIds);

    @Multipart
    @POST("account/SaveProfile")
    Call<save_profile_pic> UploadProfilePic
            (@Query("securitykey") String securityKey,
             @Query("userId") String userId,
             @Part MultipartBody.Part picture);

    /**
     * Reverse of UpdateSkills at account/RemoveAttValue with the same attId and val keys.
     */
    @GET("account/RemoveAttValue")
    Call<delete_skill> DeleteSkill
            (@Query("securitykey") String securityKey,
             @Query("userId") String userId,
             @Query("attId") String attId,
             @Query("val") String val);

    /**
     * posts/GetPosts again, filtered by the "fav" key instead of search terms.
     */
    @GET("posts/GetPosts")
    Call<search_projects> GetUserFavoritePosts
            (@Query("securitykey") String securityKey,
             @Query("currentUserId") String currentUserId,
             @Query("pageSize") String pageSize,
             @Query("pageIndex") String pageIndex,
             @Query("fav") String favorite);

    /**
     * Same custom/GetFreelancers as GetFreelancers, with "fav" in place of the keyword and skills
     * filters.
     */
    @GET("custom/GetFreelancers")
    Call<get_freelancers> GetUserFavoriteFreelancers
            (@Query("securitykey") String securityKey,
             @Query("skillAttId") String skillAttId,
             @Query("pageSize") String pageSize,
             @Query("pageIndex") String pageIndex,
             @Query("currentUserId") String currentUserId,
             @Query("fav") String fav);

    /**
     * The older invite call; InviteFreelancerNew adds userId and uses a different path.
     */
    @GET("custom/Karishe_InviteFreelancer")
    Call<invite_freelancer> InviteFreelancer
            (@Query("securitykey") String securityKey,
             @Query("postId") String postId,
             @Query("freelancerId") String freelancerId);

    @GET("custom/Karishe_InviteFreelancerNew")
    Call<invite_freelancer> InviteFreelancerNew
            (@Query("securitykey") String securityKey,
             @Query("postId") String postId,
             @Query("freelancerId") String freelancerId,
             @Query("userId") String userId);

    /**
     * keyword and skills narrow the list, and pageSize and pageIndex page it.
     */
    @GET("custom/GetFreelancers")
    Call<get_freelancers> GetFreelancers
            (@Query("securitykey") String securityKey,
             @Query("skillAttId") String skillAttId,
             @Query("keyword") String keyword,
             @Query("skills") String skills,
             @Query("pageSize") String pageSize,
             @Query("pageIndex") String pageIndex,
             @Query("currentUserId") String currentUserId);

    /**
     * The Java name is spelled "Chec…"; the server path posts/UserHasPostAttVals decides the
     * request.
     */
    @GET("posts/UserHasPostAttVals")
    Call<check_if_user_have_project_skills> ChecIfUserHaveProjectSkills
            (@Query("securitykey") String securityKey,
             @Query("userId") String userId,
             @Query("postId") String postId,
             @Query("attId") String attId);

    /**
     * Lists the user's chats; GetConversion and AddConversion work on one chat keyed by articleId
     * and eUserId.
     */
    @GET("Chat/getConversationList")
    Call<get_all_conversations> GetConversions
            (@Query("securitykey") String securityKey,
             @Query("userId") String userId);

    /**
     * Reads a chat for the same keys AddConversion uses, and both share the add_conversation
     * reply.
     */
    @GET("Chat/getConversation")
    Call<add_conversation> GetConversion
            (@Query("securitykey") String securityKey,
             @Query("userId") String userId,
             @Query("articleId") String articleId,
             @Query("eUserId") String eUserId);

    /**
     * Takes the same parameters and reply as GetConversion but calls Chat/addConversation.
     */
    @GET("Chat/addConversation")
    Call<add_conversation> AddConversion
            (@Query("securitykey") String securityKey,
             @Query("userId") String userId,
             @Query("articleId") String articleId,
             @Query("eUserId") String eUserId);

    /**
     * Uses chatId rather than the articleId and eUserId pair of the two calls above.
     */
    @GET("Chat/unlockConversation")
    Call<add_conversation> unlockConversion
            (@Query("securitykey") String securityKey,
             @Query("userId") String userId,
             @Query("chatId") String chatId);

    // the messages of one chat room; addMessage answers with them, the new one included
    @GET("Chat/getMessages")
    Call<get_chat_messages> GetMessages
            (@Query("securitykey") String securityKey,
             @Query("userId") String userId,
             @Query("chatId") String chatId);

    /**
     * The text is sent as a URL query value, so Retrofit percent-encodes it and a long message
     * lengthens the URL.
     */
    @GET("Chat/addMessage")
    Call<get_chat_messages> AddMessage
            (@Query("securitykey") String securityKey,
             @Query("userId") String userId,
             @Query("chatId") String chatId,
             @Query("text") String text);

    /**
     * type, userId, objectId and amount are ints and always sent, while serviceId, actionId,
     * discountCode and refId are dropped when null. The reply's Data is the payment id.
     */
    @GET("Finance/MakePayment")
    Call<get_make_payment> MakePayment
            (@Query("securitykey") String securityKey ,
             @Query("type") int type ,
             @Query("userId") int userId ,
             @Query("serviceId") String serviceId ,
             @Query("actionId") String actionId ,
             @Query("objectId") int objectId ,
             @Query("amount") int amount ,
             @Query("discountCode") String discountCode ,
             @Query("refId") String refId );

    /**
     * Same parameters and reply as MakePayment on the Finance/MakePaymentRegister path.
     */
    @GET("Finance/MakePaymentRegister")
    Call<get_make_payment> MakePaymentRegister
            (@Query("securitykey") String securityKey ,
             @Query("type") int type ,
             @Query("userId") int userId ,
             @Query("serviceId") String serviceId ,
             @Query("actionId") String actionId ,
             @Query("objectId") int objectId ,
             @Query("amount") int amount ,
             @Query("discountCode") String discountCode ,
             @Query("refId") String refId );

    @GET("posts/PostFavorite")
    Call<favorite_post> FavoritePost
            (@Query("securitykey") String securityKey,
             @Query("postId") String postId,
             @Query("userId") String userId);

    /**
     * Form-encoded POST whose field keys, not the Java names, decide the meaning. For example kind
     * is sent as att_ids, budget as att_96, and timeIsUp as att_unit_96. The reply's Data is the
     * saved post's id.
     */
    @FormUrlEncoded
    @POST("posts/SavePost")
    Call<save_post_for_project> SavePostForProject
            (@Field("securitykey") String securityKey,
             @Field("postId") String postId,
             @Field("ConfirmStatus") String ConfirmStatus,
             @Field("catId") String catId,
             @Field("mainTitle") String mainTitle,
             @Field("summaryText") String summaryText,
             @Field("att_ids") String kind,
             @Field("att_95") String category,
             @Field("att_96") String budget,
             @Field("att_unit_96") String timeIsUp,
             @Field("att_94") String numberOfFreelancersNeeded,
             @Field("att_97") String openFrom,
             @Field("att_98") String price,
             @Field("att_99") String period,
             @Field("att_100") String locationIn,
             @Field("att_101") String state,
             @Field("userId") String userId);

    /**
     * Only the key and userId are sent; the rest comes from the server.
     */
    @GET("custom/Karishe_Dashboard")
    Call<get_dashboard> GetDashboard
            (@Query("securitykey") String securityKey,
             @Query("userId") String userId);

    /**
     * Besides the user, this sends device details and coordinates as text. Any value left null is
     * not sent.
     */
    @GET("custom/Karishe_Home")
    Call<get_home_page> GetHomePage
            (@Query("securitykey") String securityKey,
             @Query("userId") String userId,
             @Query("deviceModel") String deviceModel,
             @Query("iMEI") String iMEI,
             @Query("oSVersion") String oSVersion,
             @Query("appVersion") String appVersion,
             @Query("iMSI") String iMSI,
             @Query("serial") String serial,
             @Query("latitude") String latitude,
             @Query("longitude") String longitude);

    /**
     * Same reply model as GetFreelancers, but the user is sent as "userId" rather than
     * "currentUserId".
     */
    @GET("custom/Karishe_GetInvitedFreelancers")
    Call<get_freelancers> GetInvitedFreelancers
            (@Query("securitykey") String securityKey,
             @Query("skillAttId") String skillAttId,
             @Query("pageSize") String pageSize,
             @Query("pageIndex") String pageIndex,
             @Query("userId") String userId);

    /**
     * Returns search_projects, the same list model as posts/GetPosts.
     */
    @GET("custom/Karishe_GetInvitedProjects")
    Call<search_projects> GetInvitedProjects
            (@Query("securitykey") String securityKey,
             @Query("userId") String userId,
             @Query("pageSize") String pageSize,
             @Query("pageIndex") String pageIndex,
             @Query("requestAttIds") String requestAttIds);

    /**
     * Only the key and userId are sent; the reply model is get_subscription_info.
     */
    @GET("custom/GetSubscriptionInfo")
    Call<get_subscription_info> GetSubscriptionInfo
            (@Query("securitykey") String securityKey,
             @Query("userId") String userId);

    /**
     * Shares the clear_notifications reply with Notified; only the path differs.
     */
    @GET("notifies/clearUnseens")
    Call<clear_notifications> ClearNotifications
            (@Query("securitykey") String securityKey,
             @Query("userId") String userId);

    /**
     * Same parameters and reply as ClearNotifications on notifies/Notified.
     */
    @GET("notifies/Notified")
    Call<clear_notifications> Notified
            (@Query("securitykey") String securityKey,
             @Query("userId") String userId);


    /**
     * Same notifies/GetNotifies as GetUserNotifications but keyed by lastNotifyId instead of page
     * size and index.
     */
    @GET("notifies/GetNotifies")
    Call<get_user_notifications> GetNewUserNotifications
            (@Query("securitykey") String securityKey,
             @Query("userId") String userId,
             @Query("lastNotifyId") String lastNotifyId);

    /**
     * Sends only userId, with no security key.
     */
    @GET("notifies/GetUnseenNotifies")
    Call<get_user_notifications> GetUnseenNotifies
            (@Query("userId") String userId);

    /**
     * The single query value is karisheAccountTypesId, with no security key or user id.
     */
    @GET("custom/GetPackageInfo")
    Call<get_package_info> GetPackageInfo
            (@Query("karisheAccountTypesId") String karisheAccountTypesId);

    /**
     * rate and rateText go as text; ConfirmFinishProject sends the same keys to a different path.
     */
    @GET("custom/FinishProject")
    Call<finish_work> FinishProject
            (@Query("securitykey") String securityKey,
             @Query("userId") String userId,
             @Query("postId") String postId,
             @Query("rate") String rate,
             @Query("rateText") String rateText);

    /**
     * Same parameters as FinishProject, with a confirm_finish_project reply.
     */
    @GET("custom/ConfirmFinishProject")
    Call<confirm_finish_project> ConfirmFinishProject
            (@Query("securitykey") String securityKey,
             @Query("userId") String userId,
             @Query("postId") String postId,
             @Query("rate") String rate,
             @Query("rateText") String rateText);

    /**
     * Both attribute id lists are optional and dropped from the query when null.
     */
    @GET("custom/GetProposal")
    Call<get_proposal_details> GetProposal
            (@Query("securitykey") String securityKey,
             @Query("proposalId") String proposalId,
             @Query("doneStatusId") String doneStatusId,
             @Query("requestFreAttIds") String requestFreAttIds,
             @Query("requestEmpAttIds") String requestEmpAttIds);

    /**
     * AcceptProposal and ConfirmProposal send identical keys; only the path and reply model
     * differ.
     */
    @GET("custom/AcceptProposal")
    Call<accept_project> AcceptProposal
            (@Query("securitykey") String securityKey,
             @Query("proposalId") String proposalId,
             @Query("userId") String userId,
             @Query("statusAttId") String statusAttId,
             @Query("statusValId") String statusValId);

    /**
     * Same keys as AcceptProposal on custom/ConfirmProposal, with a confirm_proposal reply.
     */
    @GET("custom/ConfirmProposal")
    Call<confrim_proposal> ConfirmProposal
            (@Query("securitykey") String securityKey,
             @Query("proposalId") String proposalId,
             @Query("userId") String userId,
             @Query("statusAttId") String statusAttId,
             @Query("statusValId") String statusValId);

    /**
     * Third use of basedata/GetAttVals, sent without catId and mapped onto the
     * get_finish_work_reason list.
     */
    @GET("basedata/GetAttVals")
    Call<get_finish_work_reason> GetFinishWorkReason
            (@Query("securitykey") String securityKey,
             @Query("attId") String attId);

    /**
     * Takes only the key and returns the same get_states model as GetCities.
     */
    @GET("basedata/GetStates")
    Call<get_states> GetStates
            (@Query("securitykey") String securityKey);
}
