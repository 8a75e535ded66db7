/*
 * Maps each backend operation to a Retrofit method, so a Retrofit instance built with a base URL
 * can generate an implementation of this interface at runtime. Every endpoint is an HTTP POST.
 * Most send one request object through @Body, serialized by whatever converter that Retrofit
 * instance has, and a few send multipart forms. Results come in three shapes: Call<T> for callers
 * that execute or enqueue the request themselves, RxJava3 Single<T> for reactive chains, and
 * suspend functions that return the parsed body inside a coroutine. Many paths are declared twice,
 * once per shape, so a change to a path or payload type often has to be repeated on its twin.
 */
package com.pellatro.network.retrofit

import com.pellatro.core.socket.model.Category
import com.pellatro.core.socket.model.Coupon
import com.pellatro.core.socket.model.Expert
import com.pellatro.core.socket.model.PrivateMessage
import com.pellatro.core.socket.model.ServiceProduct
import com.pellatro.domain.RandomCallEnableRequest
import com.pellatro.model.AddBalanceRequest
import com.pellatro.model.AddBalanceResponse
import com.pellatro.model.AddLocaleResponse
import com.pellatro.model.AddReviewRequest
import com.pellatro.model.AddTipsRequest
import com.pellatro.model.AddToFavouritesRequest
import com.pellatro.model.AddUserCouponRequest
import com.pellatro.model.AppRateSelectedRequest
import com.pellatro.model.AppRateTimeRequest
import com.pellatro.model.AppShowPopupRequest
import com.pellatro.model.ArticleCountRequest
import com.pellatro.model.ArticleListRequest
import com.pellatro.model.ArticleViewRequest
import com.pellatro.model.ArticleViewResponse
import com.pellatro.model.AutoLoginRequest
import com.pellatro.model.AutoLoginResponse
import com.pellatro.model.BaseResponse
import com.pellatro.model.BrandData
import com.pellatro.model.CallExpertRequest
import com.pellatro.model.CallExpertResponse
import com.pellatro.model.CategoriesFilterResponse
import com.pellatro.model.CategoryListRequest
import com.pellatro.model.ChangeStatusRequest
import com.pellatro.model.ChangeStatusResponse
import com.pellatro.model.CodeRequest
import com.pellatro.model.ConfigResponse
import com.pellatro.model.CouponDetailsRequest
import com.pellatro.model.CouponDetailsResponse
import com.pellatro.model.EditPhoneResponse
import com.pellatro.model.EmptyArrayResponse
import com.pellatro.model.EmptyResponse
import com.pellatro.model.ErrorAddBalanceRequest
import com.pellatro.model.ExpertListRequest
import com.pellatro.model.ExpertProfileRequest
import com.pellatro.model.ExpertProfileResponse
import com.pellatro.model.ExpertReviewsRequest
import com.pellatro.model.FilterCategory
import com.pellatro.model.FilterSortby
import com.pellatro.model.ForgotPasswordRequest
import com.pellatro.model.ForgotPasswordResponse
import com.pellatro.model.FreeReadingTextRequest
import com.pellatro.model.FreeReadingTextResponse
import com.pellatro.model.GetBrandRequest
import com.pellatro.model.GetNotificationsRequest
import com.pellatro.model.GetPushRequest
import com.pellatro.model.GetShareLinkResponse
import com.pellatro.model.LanguageFilter
import com.pellatro.model.LocaleAdvisorRequest
import com.pellatro.model.LocaleResponse
import com.pellatro.model.LocaleUpdateRequest
import com.pellatro.model.LogoutRequest
import com.pellatro.model.LogoutResponse
import com.pellatro.model.MyBalanceRequest
import com.pellatro.model.News
import com.pellatro.model.Payment
import com.pellatro.model.PaymentsListRequest
import com.pellatro.model.PriceFilter
import com.pellatro.model.PriceRequest
import com.pellatro.model.PriceSettingsResponse
import com.pellatro.model.PushClickRequest
import com.pellatro.model.PushDeliveredRequest
import com.pellatro.model.PushMarkAsReadRequest
import com.pellatro.model.PushNotifyClickRequest
import com.pellatro.model.PushRoomMessage
import com.pellatro.model.RefundResponse
import com.pellatro.model.RemoveFromFavoriteRequest
import com.pellatro.model.ResendCodeRequest
import com.pellatro.model.Review
import com.pellatro.model.SearchRequest
import com.pellatro.model.SearchResponse
import com.pellatro.model.Secret
import com.pellatro.model.SendFcmRegIdRequest
import com.pellatro.model.SendLogsRequest
import com.pellatro.model.SettingsRequest
import com.pellatro.model.SignInRequest
import com.pellatro.model.SignInResponse
import com.pellatro.model.SignUpRequest
import com.pellatro.model.SignUpResponse
import com.pellatro.model.SocialLoginRequest
import com.pellatro.model.StartSessionRequest
import com.pellatro.model.TopUpLimitRequest
import com.pellatro.model.UserAdvertiseRequest
import com.pellatro.model.UserCouponsRequest
import com.pellatro.model.UserNotificationRequest
import com.pellatro.model.VerifyResponse
import com.pellatro.model.addusercouponresponse.AddUserCouponResponse
import com.pellatro.model.advisors.SearchEmptyResponse
import com.pellatro.model.adyen_payment.details.PaymentDetailsRequest
import com.pellatro.model.adyen_payment.details.PaymentDetailsResponse
import com.pellatro.model.adyen_payment.payment_methods.PaymentMethodsRequest
import com.pellatro.model.adyen_payment.payment_methods.PaymentMethodsResponse
import com.pellatro.model.adyen_payment.payments.PaymentsRequest
import com.pellatro.model.adyen_payment.payments.PaymentsResponse
import com.pellatro.model.audio.AudioResponse
import com.pellatro.model.audio.CreateAudioEntityRequest
import com.pellatro.model.audio.CreateAudioEntityResponse
import com.pellatro.model.balance.BalanceResponse
import com.pellatro.model.balance.CheckOfferRequest
import com.pellatro.model.balance.CheckOfferResponse
import com.pellatro.model.balance.PaymentOptionsRequest
import com.pellatro.model.balance.PaymentOptionsResponse
import com.pellatro.model.categories_and_methods.FilterMethod
import com.pellatro.model.coupons.AdvisorDailyCouponsRequest
import com.pellatro.model.coupons.AdvisorDailyCouponsResponse
import com.pellatro.model.coupons.DeclineCouponRequest
import com.pellatro.model.coupons.GrabDailyCouponsRequest
import com.pellatro.model.dev.ClearDeviceRequest
import com.pellatro.model.dev.ClearMobileRequest
import com.pellatro.model.history.ChatPicture
import com.pellatro.model.history.HideChatRequest
import com.pellatro.model.history.HistoryItem
import com.pellatro.model.history.HistoryRequest
import com.pellatro.model.history.ProfileDetailsRequest
import com.pellatro.model.history.User
import com.pellatro.model.home.Advisor
import com.pellatro.model.home.HomeRequest
import com.pellatro.model.home.HomeResponse
import com.pellatro.model.horoscopes.DealHoroscopeRequest
import com.pellatro.model.horoscopes.DealHoroscopeResponse
import com.pellatro.model.horoscopes.PushSettingsRequest
import com.pellatro.model.horoscopes.SetZodiacSignRequest
import com.pellatro.model.offline.ExpertSetNotificationRequest
import com.pellatro.model.offline.PrivateMessagesGetRequest
import com.pellatro.model.offline.PrivateMessagesSendRequest
import com.pellatro.model.offline.PrivateMessagesSettingsRequest
import com.pellatro.model.offline.PrivateMessagesSettingsResponse
import com.pellatro.model.payments.PaymentStatusRequest
import com.pellatro.model.payments.PaymentStatusResponse
import com.pellatro.model.profile.DescriptionsRequest
import com.pellatro.model.profile.DescriptionsResponse
import com.pellatro.model.profile.EditPhoneNumberRequest
import com.pellatro.model.profile.MainInformationRequest
import com.pellatro.model.profile.MainSpecializeRequest
import com.pellatro.model.profile.MainSpecializeResponse
import com.pellatro.model.profile.SpecializingRequest
import com.pellatro.model.random_advisor.RandomAdvisorBannerResponse
import com.pellatro.model.serviceproducts.ServiceAddRequest
import com.pellatro.model.serviceproducts.ServiceAddResponse
import com.pellatro.model.serviceproducts.ServiceDeleteRequest
import com.pellatro.model.serviceproducts.ServiceListRequest
import com.pellatro.model.serviceproducts.ServiceViewRequest
import com.pellatro.model.settings.SettingsResponse
import com.pellatro.util.analytics.common.EventProperty

import io.reactivex.rxjava3.core.Single

import kotlin.jvm.JvmSuppressWildcards

import okhttp3.MultipartBody
import okhttp3.RequestBody

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.PartMap
import retrofit2.http.Path

/**
 * Retrofit checks each method's annotations and parameter types when the method is first used, so
 * a bad declaration fails at runtime, not at compile time. Relative paths without a leading slash
 * resolve against the base URL, and keep its path prefix only when the base URL ends with "/".
 */
interface RestService {

    /**
     * A Call sends nothing until execute() blocks or enqueue(callback) runs it, and one Call
     * instance runs only once, so a retry needs clone(). getAdvisors posts to the same
     * "expert/list" path but returns the parsed list directly from a coroutine.
     */
    @POST("expert/list")
    fun expertList(@Body request: ExpertListRequest): Call<BaseResponse<List<Advisor>>>

    @POST("expert/profile")
    fun getExpertProfile(@Body request: ExpertProfileRequest?): Call<BaseResponse<ExpertProfileResponse>>

    /**
     * Both "category/list2" and "category/simple-list" (used by categorySimpleList and categories)
     * are read as BaseResponse<List<Category>>, so the one Category model must parse both
     * payloads.
     */
    @POST("category/list2")
    fun categoryList2(@Body request: CategoryListRequest?): Call<BaseResponse<List<Category>>>

    /**
     * A Single return needs an RxJava3 call adapter factory registered on the Retrofit builder, or
     * Retrofit cannot build this method. The request starts on subscription, and a non-2xx status
     * arrives through onError as an HttpException.
     */
    @POST("category/simple-list")
    fun categorySimpleList(@Body request: CategoryListRequest?): Single<BaseResponse<List<Category>>>

    @POST("specializing")
    fun specializing(@Body request: SpecializingRequest?): Call<BaseResponse<List<Category>>>

    /**
     * As a suspend function, Retrofit awaits the call and returns the converted body. A non-2xx
     * status is thrown as HttpException and a transport failure as IOException, so callers catch
     * exceptions instead of checking a status field on a Response.
     */
    @POST("category/simple-list")
    suspend fun categories(@Body request: CategoryListRequest?): BaseResponse<List<Category>>

    @POST("start-session")
    fun startSession(@Body request: StartSessionRequest?): Call<BaseResponse<EmptyResponse>>

    /**
     * expertCount and advisorsCount post the same ExpertListRequest type that expert/list takes,
     * so one filter object can drive both the list and its count. Their payload type is
     * EmptyArrayResponse.
     */
    @POST("advisors/count")
    fun expertCount(@Body request: ExpertListRequest?): Call<BaseResponse<EmptyArrayResponse>>

    @POST("advisors/count")
    suspend fun advisorsCount(@Body request: ExpertListRequest): BaseResponse<EmptyArrayResponse>

    @POST("expert/reviews")
    fun getExpertReview(@Body request: ExpertReviewsRequest?): Call<BaseResponse<List<Review>>>

    @POST("call-to-expert")
    fun callToExpert(@Body request: CallExpertRequest?): Call<BaseResponse<CallExpertResponse>>

    /**
     * Secret is the only body for endpoints that take no other input, such as this one,
     * localeList, getConfig, the advisor-filters group and deleteAccount.
     */
    @POST("get-share-link")
    fun getShareLink(@Body request: Secret?): Call<BaseResponse<GetShareLinkResponse>>

    @POST("get-balance")
    fun getBalance(@Body request: MyBalanceRequest?): Call<BaseResponse<BalanceResponse>>

    /**
     * Kotlin allows two getBalance methods with the same name because on the JVM the suspend
     * version takes an extra Continuation parameter. Retrofit detects that parameter to treat the
     * method as a coroutine call. Both post to get-balance.
     */
    @POST("get-balance")
    suspend fun getBalance(@Body request: MyBalanceRequest): BaseResponse<BalanceResponse>

    @POST("add-balance")
    fun addBalance(@Body request: AddBalanceRequest?): Call<BaseResponse<AddBalanceResponse>>

    /**
     * Same path and request type as the Call-based addBalance above. The body is non-null here, so
     * the compiler rejects null instead of Retrofit doing so at request time.
     */
    @POST("add-balance")
    suspend fun addBalance(@Body request: AddBalanceRequest): BaseResponse<AddBalanceResponse>

    @POST("add-tips")
    fun addTips(@Body request: AddTipsRequest?): Call<BaseResponse<EmptyResponse>>

    /**
     * posts to payment-offers, while validateCredit posts a CheckOfferRequest to the sub-path
     * payment-offers/validate-amount.
     */
    @POST("payment-offers")
    suspend fun getCredits(@Body request: PaymentOptionsRequest): BaseResponse<PaymentOptionsResponse>

    @POST("add-chat-review")
    fun addChatReview(@Body request: AddReviewRequest?): Call<BaseResponse<EmptyResponse>>

    @POST("add-callback-review")
    fun addCallbackReview(@Body request: AddReviewRequest?): Call<BaseResponse<EmptyResponse>>

    /**
     * The result is SettingsResponse itself, not wrapped in BaseResponse, so the converter fills
     * that type from the top level of the body. editPhoneNumber, verifyPhoneNumber,
     * paymentDetails, getCategoryFilterRx, getAdvisorDailyCoupons, checkShowRandomCallBanner and
     * getRefundNotification are also unwrapped.
     */
    @POST("settings")
    fun settings(@Body request: SettingsRequest?): Call<SettingsResponse>

    @POST("user/advertise")
    fun userAdvertise(@Body request: UserAdvertiseRequest?): Call<BaseResponse<EmptyResponse>>

    @POST("user/notification")
    fun userNotification(@Body request: UserNotificationRequest?): Call<BaseResponse<EmptyResponse>>

    @POST("signup")
    fun signUp(@Body request: SignUpRequest?): Call<BaseResponse<SignUpResponse>>

    @POST("login")
    fun login(@Body request: SignInRequest?): Call<BaseResponse<SignInResponse>>

    @POST("social-login")
    fun socialLogin(@Body request: SocialLoginRequest?): Call<BaseResponse<SignInResponse>>

    @POST("forgot-password")
    fun forgotPassword(@Body request: ForgotPasswordRequest?): Call<BaseResponse<ForgotPasswordResponse>>

    @Multipart
    @JvmSuppressWildcards
    @POST("upload-avatar")
    fun uploadAvatar(@PartMap parts: Map<String, RequestBody>, @Part avatar: MultipartBody.Part): Call<BaseResponse<EmptyResponse>>

    @POST("edit-phone-number")
    fun editPhoneNumber(@Body request: EditPhoneNumberRequest?): Call<EditPhoneResponse>

    /**
     * The body is a CodeRequest and the result is a bare VerifyResponse, unlike
     * resendVerificationCode just below, which is wrapped in BaseResponse.
     */
    @POST("verify-phone-number")
    fun verifyPhoneNumber(@Body request: CodeRequest?): Call<VerifyResponse>

    @POST("resend-phone-verification")
    fun resendVerificationCode(@Body request: ResendCodeRequest?): Call<BaseResponse<EmptyResponse>>

    @POST("logout")
    fun logout(@Body request: LogoutRequest?): Call<BaseResponse<LogoutResponse>>

    @POST("auto-login")
    fun autoLogin(@Body request: AutoLoginRequest?): Call<BaseResponse<AutoLoginResponse>>

    /**
     * Coroutine twin of the Call-based autoLogin. Both post to auto-login and parse
     * BaseResponse<AutoLoginResponse>.
     */
    @POST("auto-login")
    suspend fun autoLogin(@Body request: AutoLoginRequest): BaseResponse<AutoLoginResponse>

    @POST("save-registration-id")
    fun saveRegistrationId(@Body request: SendFcmRegIdRequest?): Call<BaseResponse<EmptyResponse>>

    @POST("article-view")
    fun articleView(@Body request: ArticleViewRequest?): Call<BaseResponse<ArticleViewResponse>>

    @POST("article-count")
    fun articleCount(@Body request: ArticleCountRequest?): Call<BaseResponse<EmptyResponse>>

    @POST("article-list")
    fun articleList(@Body request: ArticleListRequest?): Call<BaseResponse<List<News>>>

    @POST("payments/methods")
    fun paymentMethods(@Body request: PaymentMethodsRequest?): Call<BaseResponse<PaymentMethodsResponse>>

    /**
     * Coroutine twin of paymentMethods. Both post to payments/methods with the same request and
     * response types.
     */
    @POST("payments/methods")
    suspend fun getPaymentMethods(@Body request: PaymentMethodsRequest): BaseResponse<PaymentMethodsResponse>

    @POST("payments/status")
    suspend fun getPaymentStatus(@Body request: PaymentStatusRequest): BaseResponse<PaymentStatusResponse>

    @POST("payments")
    fun payments(@Body request: PaymentsRequest?): Call<BaseResponse<PaymentsResponse>>

    /**
     * Shares payments/details with sendPaymentDetails, but this Call parses a bare
     * PaymentDetailsResponse while the suspend version parses BaseResponse<PaymentsResponse>. The
     * method chosen decides which model the converter fills from the same reply.
     */
    @POST("payments/details")
    fun paymentDetails(@Body request: PaymentDetailsRequest?): Call<PaymentDetailsResponse>

    /**
     * getPayments is overloaded on its request type. A PaymentsRequest goes to "payments" and a
     * PaymentsListRequest to "payments/list", so the argument type alone picks the endpoint.
     */
    @POST("payments")
    suspend fun getPayments(@Body request: PaymentsRequest): BaseResponse<PaymentsResponse>

    /**
     * Coroutine twin of paymentsList. The list type makes this overload resolve differently from
     * the PaymentsRequest one above.
     */
    @POST("payments/list")
    suspend fun getPayments(@Body request: PaymentsListRequest): BaseResponse<List<Payment>>

    @POST("payments/list")
    fun paymentsList(@Body request: PaymentsListRequest?): Call<BaseResponse<List<Payment>>>

    /**
     * add-locale-advisor, update-locale-advisor and remove-locale-advisor all take a
     * LocaleAdvisorRequest. Add and update return AddLocaleResponse, and remove returns
     * EmptyResponse.
     */
    @POST("locale/add-locale-advisor")
    fun addLocaleAdvisor(@Body request: LocaleAdvisorRequest?): Call<BaseResponse<AddLocaleResponse>>

    @POST("locale/update-locale-advisor")
    fun updateLocaleAdvisor(@Body request: LocaleAdvisorRequest?): Call<BaseResponse<AddLocaleResponse>>

    @POST("locale/remove-locale-advisor")
    fun removeLocaleAdvisor(@Body request: LocaleAdvisorRequest?): Call<BaseResponse<EmptyResponse>>

    @POST("locale/list")
    fun localeList(@Body request: Secret?): Call<BaseResponse<List<LocaleResponse>>>

    @POST("locale/update")
    fun localeUpdate(@Body request: LocaleUpdateRequest?): Call<BaseResponse<EmptyResponse>>

    /**
     * chatId is written into the {id} segment as its decimal string, URL-encoded, so chatId 42
     * posts to "entities/42/images". The parts map and the file part are encoded as in
     * uploadAvatar.
     */
    @Multipart
    @POST("entities/{id}/images")
    @JvmSuppressWildcards
    suspend fun uploadImage(@Path("id") chatId: Long, @PartMap data: Map<String, RequestBody>, @Part file: MultipartBody.Part): BaseResponse<List<ChatPicture>>

    @Multipart
    @POST("quiz/{chat_id}/{message_type}/images")
    fun uploadQuestionImage(
            @Path("chat_id") chat_id: Int,
            @Path("message_type") message_type: Int,
            @PartMap parts: Map<String, RequestBody>?,
            @Part files: MultipartBody.Part
    ): Call<BaseResponse<List<ChatPicture>>>

    @POST("free-reading-text")
    fun freeReadingText(@Body request: FreeReadingTextRequest?): Call<BaseResponse<FreeReadingTextResponse>>

    @POST("free-reading-closed")
    fun freeReadingClosed(@Body request: Secret?): Call<BaseResponse<EmptyResponse>>

    @POST("service/add")
    fun serviceAdd(@Body request: ServiceAddRequest?): Call<BaseResponse<ServiceAddResponse>>

    @POST("service/delete")
    fun serviceDelete(@Body request: ServiceDeleteRequest?): Call<BaseResponse<EmptyResponse>>

    @POST("service/get-default-images")
    fun serviceGetDefaultImages(@Body request: Secret?): Call<BaseResponse<EmptyResponse>>

    @POST("service/list")
    fun serviceList(@Body request: ServiceListRequest?): Call<BaseResponse<List<ServiceProduct>>>

    @POST("service/view")
    fun serviceView(@Body request: ServiceViewRequest?): Call<BaseResponse<ServiceProduct>>

    @POST("descriptions")
    fun descriptions(@Body request: DescriptionsRequest?): Call<BaseResponse<DescriptionsResponse>>

    @POST("main-information")
    fun mainInformation(@Body request: MainInformationRequest?): Call<BaseResponse<DescriptionsResponse>>

    @POST("price-settings")
    fun priceSettings(@Body request: PriceRequest?): Call<BaseResponse<PriceSettingsResponse>>

    @POST("main-specialize")
    fun mainSpecialize(@Body request: MainSpecializeRequest?): Call<BaseResponse<MainSpecializeResponse>>

    @POST("deal-horoscope")
    fun dealHoroscope(@Body request: DealHoroscopeRequest?): Call<BaseResponse<DealHoroscopeResponse>>

    @POST("set-zodiac-sign")
    fun setZodiacSign(@Body request: SetZodiacSignRequest?): Call<BaseResponse<EmptyResponse>>

    @POST("push-notify-click")
    fun pushNotifyClick(@Body request: PushNotifyClickRequest?): Call<BaseResponse<EmptyResponse>>

    @POST("push-mark-as-read")
    fun pushMarkAsRead(@Body request: PushMarkAsReadRequest?): Call<BaseResponse<EmptyResponse>>

    @POST("push-delivered")
    fun pushDelivered(@Body request: PushDeliveredRequest?): Call<BaseResponse<EmptyResponse>>

    @POST("push-click")
    fun pushClick(@Body request: PushClickRequest?): Call<BaseResponse<EmptyResponse>>

    @POST("push-settings")
    fun pushSettings(@Body request: PushSettingsRequest?): Call<BaseResponse<EmptyResponse>>

    @POST("app-rate-time")
    fun appRateTime(@Body request: AppRateTimeRequest?): Call<BaseResponse<EmptyResponse>>

    @POST("app-rate-selected")
    fun appRateSelected(@Body request: AppRateSelectedRequest?): Call<BaseResponse<EmptyResponse>>

    @POST("app-show-popup-request")
    fun appShowPopupRequest(@Body request: AppShowPopupRequest?): Call<BaseResponse<EmptyResponse>>

    @POST("force-status")
    fun forceStatus(@Body request: ChangeStatusRequest?): Call<BaseResponse<ChangeStatusResponse>>

    @POST("logs")
    fun sendLogs(@Body request: SendLogsRequest?): Call<BaseResponse<EmptyResponse>>

    @POST("get-config")
    fun getConfig(@Body request: Secret?): Call<BaseResponse<ConfigResponse>>

    /**
     * The payload type is String, so the converter hands back the data as a plain string and any
     * structure inside it is left to the caller.
     */
    @POST("get-push")
    fun getPush(@Body request: GetPushRequest?): Call<BaseResponse<String>>

    @POST("get-brand")
    fun getBrand(@Body request: GetBrandRequest?): Call<BaseResponse<BrandData>>

    @POST("private-messages/get")
    fun privateMessagesGet(@Body request: PrivateMessagesGetRequest?): Call<BaseResponse<EmptyResponse>>

    /**
     * Returns the PrivateMessage list from the socket model package. The neighbouring get and send
     * calls return only EmptyResponse.
     */
    @POST("private-messages/list")
    fun privateMessagesList(@Body request: Secret?): Call<BaseResponse<List<PrivateMessage>>>

    @POST("private-messages/send")
    fun privateMessagesSend(@Body request: PrivateMessagesSendRequest?): Call<BaseResponse<EmptyResponse>>

    @POST("private-messages/settings")
    fun privateMessagesSettings(@Body request: PrivateMessagesSettingsRequest?): Call<BaseResponse<PrivateMessagesSettingsResponse>>

    @POST("notifications")
    fun notifications(@Body request: GetNotificationsRequest?): Call<BaseResponse<List<PushRoomMessage>>>

    /**
     * Returns a Single and takes a non-null body, so it needs the RxJava3 adapter just like
     * categorySimpleList.
     */
    @POST("save-random-call-option")
    fun setRandomCallEnabled(@Body request: RandomCallEnableRequest): Single<BaseResponse<EmptyResponse>>

    /**
     * Call-based twin of setExpertNotification. Both post an ExpertSetNotificationRequest to
     * expert/set-notification.
     */
    @POST("expert/set-notification")
    fun setExpertNotificationInChat(@Body request: ExpertSetNotificationRequest): Call<BaseResponse<EmptyResponse>>

    @POST("error-add-balance")
    fun errorAddBalance(@Body request: ErrorAddBalanceRequest?): Call<BaseResponse<EmptyResponse>>

    /**
     * Call-based twin of applyCoupon on add-user-coupon. getUserCoupons and getCoupons pair up the
     * same way on user-coupons.
     */
    @POST("add-user-coupon")
    fun addUserCoupon(@Body request: AddUserCouponRequest?): Call<BaseResponse<AddUserCouponResponse>>

    @POST("user-coupons")
    fun getUserCoupons(@Body request: UserCouponsRequest?): Call<BaseResponse<List<Coupon>>>

    @POST("coupon/details")
    fun getCouponDetails(@Body request: CouponDetailsRequest?): Call<BaseResponse<CouponDetailsResponse>>

    /**
     * posts the HomeRequest to the "screens" path and returns HomeResponse wrapped in
     * BaseResponse.
     */
    @POST("screens")
    suspend fun getHomePage(@Body request: HomeRequest): BaseResponse<HomeResponse>

    @POST("expert/list")
    suspend fun getAdvisors(@Body request: ExpertListRequest): BaseResponse<List<Advisor>>

    @POST("advisor-filters/simple-categories")
    suspend fun getFilterCategories(@Body request: Secret): BaseResponse<List<FilterCategory>>

    /**
     * Uses the categories path, not simple-categories, and returns CategoriesFilterResponse
     * without a BaseResponse wrapper, unlike the other advisor-filters calls.
     */
    @POST("advisor-filters/categories")
    fun getCategoryFilterRx(@Body request: Secret?): Single<CategoriesFilterResponse>

    /**
     * Single-based twin of getFilterCategories. Both read advisor-filters/simple-categories as
     * BaseResponse<List<FilterCategory>>.
     */
    @POST("advisor-filters/simple-categories")
    fun getSimpleCategoryFilter(@Body request: Secret?): Single<BaseResponse<List<FilterCategory>>>

    /**
     * The methods, price, languages and sort filter endpoints each take only a Secret and are
     * independent requests. Nothing here fixes an order between them.
     */
    @POST("advisor-filters/methods")
    suspend fun getFilterMethods(@Body request: Secret): BaseResponse<List<FilterMethod>>

    @POST("advisor-filters/price")
    suspend fun getFilterPrice(@Body request: Secret): BaseResponse<PriceFilter>

    @POST("advisor-filters/languages")
    suspend fun getLanguageForFilter(@Body request: Secret): BaseResponse<List<LanguageFilter>>

    @POST("advisor-filters/sort")
    suspend fun getSortByOptions(@Body request: Secret): BaseResponse<List<FilterSortby>>

    @POST("search-empty")
    suspend fun getSearchEmptyForAdvisors(@Body request: Secret): BaseResponse<SearchEmptyResponse>

    @POST("search-suggest")
    suspend fun getSuggestedAdvisors(@Body request: Secret): BaseResponse<List<Expert>>

    /**
     * Returns EventProperty items from the analytics package, read from user/details/analytics.
     */
    @POST("user/details/analytics")
    suspend fun getSuperProperties(@Body request: Secret): BaseResponse<List<EventProperty>>

    @POST("user-coupons")
    suspend fun getCoupons(@Body request: UserCouponsRequest): BaseResponse<List<Coupon>>

    @POST("coupon/decline")
    suspend fun declineCoupon(@Body request: DeclineCouponRequest): BaseResponse<EmptyResponse>

    @POST("add-user-coupon")
    suspend fun applyCoupon(@Body request: AddUserCouponRequest): BaseResponse<AddUserCouponResponse>

    @POST("profile/details")
    suspend fun profileDetails(@Body request: ProfileDetailsRequest): BaseResponse<User>

    /**
     * Call twin of the suspend profileDetails above. Both read BaseResponse<User> from
     * profile/details.
     */
    @POST("profile/details")
    fun profileDetails(@Body request: ProfileDetailsRequest?): Call<BaseResponse<User>>

    @POST("search")
    fun search(@Body request: SearchRequest?): Call<BaseResponse<List<SearchResponse>>>

    /**
     * Posts a HistoryRequest to "entities" and returns HistoryItem entries. entitiesHideChat posts
     * to the entities/hide-chat sub-path.
     */
    @POST("entities")
    suspend fun entities(@Body request: HistoryRequest): BaseResponse<List<HistoryItem>>

    @POST("entities/hide-chat")
    suspend fun entitiesHideChat(@Body request: HideChatRequest): BaseResponse<EmptyResponse>

    @POST("advice-tips")
    suspend fun getRandomAdviceTips(@Body request: Secret): BaseResponse<List<String>>

    @POST("call-random-advisor")
    suspend fun callRandomAdvisor(@Body request: Secret): BaseResponse<CallExpertResponse>

    @POST("user-daily-coupons/grab")
    suspend fun grabCoupon(@Body request: GrabDailyCouponsRequest): BaseResponse<EmptyResponse>

    /**
     * Returns AdvisorDailyCouponsResponse without a BaseResponse wrapper, while grabCoupon on
     * user-daily-coupons/grab is wrapped.
     */
    @POST("user-daily-coupons")
    suspend fun getAdvisorDailyCoupons(@Body request: AdvisorDailyCouponsRequest): AdvisorDailyCouponsResponse

    /**
     * Posts a CreateAudioEntityRequest to entities/create-audio-message. It is the only method
     * here that returns CreateAudioEntityResponse.
     */
    @POST("entities/create-audio-message")
    suspend fun createAudioEntity(@Body request: CreateAudioEntityRequest): BaseResponse<CreateAudioEntityResponse>

    @Multipart
    @POST("entities/upload-audio-message")
    suspend fun sendAudioMultipart(
        @Part audio: MultipartBody.Part,
        @Part("entity_id") entityId: RequestBody,
        @Part("secret") secret: RequestBody,
        @Part("auth") auth: RequestBody
    ): BaseResponse<AudioResponse>

    /**
     * The developer endpoints post ClearDeviceRequest and ClearMobileRequest bodies to paths under
     * developer/.
     */
    @POST("developer/clear-device")
    suspend fun clearDevice(@Body request: ClearDeviceRequest): BaseResponse<EmptyResponse>

    @POST("developer/clear-mobile-info")
    suspend fun clearMobile(@Body request: ClearMobileRequest): BaseResponse<EmptyResponse>

    /**
     * The suspend and Call versions of topUpLimit share the top-up-limit path. Only the Call
     * version accepts a nullable request type.
     */
    @POST("top-up-limit")
    suspend fun topUpLimit(@Body request: TopUpLimitRequest): BaseResponse<EmptyResponse>

    @POST("top-up-limit")
    fun topUpLimit(@Body request: TopUpLimitRequest?): Call<BaseResponse<EmptyResponse>>

    /**
     * Returns RandomAdvisorBannerResponse, and getRefundNotification returns RefundResponse, both
     * without a BaseResponse wrapper and both taking only a Secret.
     */
    @POST("random-call-banner")
    suspend fun checkShowRandomCallBanner(@Body request: Secret): RandomAdvisorBannerResponse

    @POST("refund-notification")
    suspend fun getRefundNotification(@Body request: Secret): RefundResponse

    /**
     * Sends a CheckOfferRequest to the validation sub-path of payment-offers and reads a wrapped
     * CheckOfferResponse.
     */
    @POST("payment-offers/validate-amount")
    suspend fun validateCredit(@Body request: CheckOfferRequest): BaseResponse<CheckOfferResponse>

    /**
     * Posts only a Secret to gdpr/user/delete and returns EmptyResponse.
     */
    @POST("gdpr/user/delete")
    suspend fun deleteAccount(@Body request: Secret): BaseResponse<EmptyResponse>

    /**
     * Coroutine counterpart of paymentDetails on payments/details, typed as
     * BaseResponse<PaymentsResponse> rather than PaymentDetailsResponse.
     */
    @POST("payments/details")
    suspend fun sendPaymentDetails(@Body request: PaymentDetailsRequest): BaseResponse<PaymentsResponse>

    /**
     * add-to-favorite and remove-from-favorite take distinct request types and both return
     * EmptyResponse.
     */
    @POST("expert/add-to-favorite")
    suspend fun addToFavorite(@Body request: AddToFavouritesRequest): BaseResponse<EmptyResponse>

    /**
     * Coroutine twin of getExpertReview on expert/reviews, with a non-null ExpertReviewsRequest.
     */
    @POST("expert/reviews")
    suspend fun getAdvisorReviews(@Body request: ExpertReviewsRequest): BaseResponse<List<Review>>

    @POST("expert/remove-from-favorite")
    suspend fun removeFromFavorite(@Body request: RemoveFromFavoriteRequest): BaseResponse<EmptyResponse>

    @POST("expert/set-notification")
    suspend fun setExpertNotification(@Body request: ExpertSetNotificationRequest): BaseResponse<EmptyResponse>

    /**
     * Coroutine twin of getExpertProfile. Both post to expert/profile and parse
     * BaseResponse<ExpertProfileResponse>.
     */
    @POST("expert/profile")
    suspend fun getAdvisorDetails(@Body request: ExpertProfileRequest): BaseResponse<ExpertProfileResponse>
}
