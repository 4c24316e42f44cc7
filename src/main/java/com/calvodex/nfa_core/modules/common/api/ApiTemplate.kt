/*
 * Declares the server's alarm, note, tab, inventory and device-diagnostic HTTP calls as suspend
 * functions, and Retrofit generates their requests; ApiService.initialize creates the
 * implementation. Every call returns the raw response body as a String for callers to parse. Alarm
 * paths start with a slash and so resolve from the host root, while the nfadevice and nfaapps
 * paths have no leading slash and resolve against the base URL's own path.
 */
package com.calvodex.nfa_core.modules.common.api

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap
import retrofit2.http.Url

interface ApiTemplate {

    /**
     * The defaults request page 1 of 100 rows sorted by modTime descending. A null alertType or
     * filters drops that parameter, and each map entry becomes one more query parameter.
     */
    @GET("/api/json/alarm/listAlarms")
    suspend fun fetchAlarms(
        @Query("alertType") alertType: String?,
        @Query("isFluidic") isFluidic: Boolean = true,
        @Query("isWebclient") isWebclient: Boolean = false,
        @Query("isNotes") isNotes: Boolean = true,
        @Query("_search") _search: Boolean = false,
        @Query("rows") rows: Int = 100,
        @Query("page") page: Int = 1,
        @Query("sortByColumn") sortByColumn: String = "modTime",
        @Query("sortByType") sortByType: String = "desc",
        @Query("filters") filters: String?,
        @QueryMap additionalFilterQueries: Map<String, String>
    ): String

    @GET("/api/json/alarm/alarmProperties")
    suspend fun fetchAlarmProperties(@Query("alarmId") alarmId: String): String

    /**
     * A form-encoded POST. The Kotlin name isFludic differs from the field name, and only the
     * annotation value isFluidic reaches the server.
     */
    @FormUrlEncoded
    @POST("/api/json/alarm/acknowledgeAlarm")
    suspend fun acknowledgeAlarm(
        @Field("entity") entity: String,
        @Field("isFluidic") isFludic: Boolean = true
    ): String

    @FormUrlEncoded
    @POST("/api/json/alarm/unAcknowledgeAlarm")
    suspend fun unAcknowledgeAlarm(
        @Field("entity") entity: String,
        @Field("isFluidic") isFludic: Boolean = true
    ): String


    @FormUrlEncoded
    @POST("/api/json/alarm/clearAlarm")
    suspend fun clearAlarm(
        @Field("alarmId") alarmId: String,
        @Field("isFluidic") isFludic: Boolean = true
    ): String

    /**
     * The key default reads ApiService.apiKey at each call, so it follows NFACoreUtil.apiKey.
     * Because the key comes first, callers must pass alarmId by name.
     */
    @FormUrlEncoded
    @POST("/api/json/alarm/deleteAlarm")
    suspend fun deleteAlarm(
        @Field("apiKey") key: String = ApiService.apiKey,
        @Field("alarmId") alarmId: String
    ): String

    @FormUrlEncoded
    @POST("/api/json/alarm/addNotes")
    suspend fun addNote(@Field("alarmId") alarmId: String, @Field("notes") notes: String): String

    @GET("/api/json/alarm/getAnnotation")
    suspend fun fetchAnnotations(
        @Query("apiKey") key: String = ApiService.apiKey,
        @Query("alarmId") alarmId: String
    ): String

    @FormUrlEncoded
    @POST("/api/json/alarm/deleteAlarmNote")
    suspend fun deleteNote(@Field("noteID") notesId: String): String

    @FormUrlEncoded
    @POST("/api/json/alarm/updateAlarmNote")
    suspend fun updateNote(
        @Field("notes") notes: String,
        @Field("noteID") notesId: String
    ): String

    @GET("/api/json/admin/getTabs")
    suspend fun getTabs(): String

    @GET
    suspend fun getRequest(
        @Url endpoint: String,
        @QueryMap params: Map<String, String> = emptyMap()
    ): String

    /**
     * Posts one form field, operationName, which defaults to getConfiguration.
     */
    @FormUrlEncoded
    @POST("/mobileNativeLogin?")
    suspend fun getConfiguredModule(@Field("operationName") key1: String = "getConfiguration"): String

    @GET("api/json/nfadevice/getNFAV2TabList")
    suspend fun getNFATabsList(
        @Query("TimeFrame") timeFrame: String,
        @Query("isTabView") isTabView: Boolean = true,
        @Query("reqFrom") reqFrom: String,
    ): String

    @GET("api/json/nfadevice/getNFAV2FilterList")
    suspend fun fetchInventoryFilters(
        @Query("TimeFrame") timeFrame: String,
        @Query("ResourceType") resourceType: String,
        @Query("isDPI") isDPI: Boolean = false,
        @Query("isTabView") isTabView: Boolean = true,
    ): String

    /**
     * pageInfo fills the {page_info} segment, so one method serves any endpoint under
     * api/json/nfadevice. Retrofit URL-encodes the value, so a slash inside it is escaped rather
     * than adding a path segment.
     */
    @GET("api/json/nfadevice/{page_info}")
    suspend fun getWLCListData(
        @Path("page_info") pageInfo: String,
        @Query("Criteria") criteria: String?,
        @Query("TimeFrame") timeFrame: String,
        @Query("searchFilters") searchFilters: String? = null,
    ): String

    /**
     * A null advancedFilters or searchFilters is left out of the URL. The interface, group and app
     * list calls follow the same pattern.
     */
    @GET("api/json/nfadevice/getIndexRouterData")
    suspend fun fetchDevicesList(
        @Query("TimeFrame") timeFrame: String,
        @Query("advancedFilters") advancedFilters: String? = null,
        @Query("searchFilters") searchFilters: String? = null
    ): String

    /**
     * DeviceID is sent as -1 unless the caller passes a value.
     */
    @GET("api/json/nfadevice/getIndexInterfaceData")
    suspend fun fetchInterfacesList(
        @Query("TimeFrame") timeFrame: String,
        @Query("advancedFilters") advancedFilters: String? = null,
        @Query("searchFilters") searchFilters: String? = null,
        @Query("DeviceID") deviceID: String = "-1",
    ): String

    @GET("api/json/v2/nfadevice/getIndexIPGroupData")
    suspend fun fetchGroupsList(
        @Query("TimeFrame") timeFrame: String,
        @Query("advancedFilters") advancedFilters: String? = null,
        @Query("searchFilters") searchFilters: String? = null
    ): String

    /**
     * Unlike the other list calls, TimeFrame has a default value, hourly, and this endpoint sits
     * under a v2 path. islayer7 and showGraph are sent as false unless overridden.
     */
    @GET("api/json/v2/nfaapps/listApps")
    suspend fun fetchAppsList(
        @Query("TimeFrame") timeFrame: String = "hourly",
        @Query("islayer7") isLayer7: Boolean = false,
        @Query("showGraph") showGraph: Boolean = false,
        @Query("advancedFilters") advancedFilters: String? = null,
        @Query("searchFilters") searchFilters: String? = null,
    ): String

    @FormUrlEncoded
    @POST("/api/json/device/getTraceResponse")
    suspend fun getTraceResponse(@Field("deviceName") deviceName: String): String

    /**
     * Like getTraceResponse, this sends only the deviceName form field, but to a different
     * endpoint.
     */
    @FormUrlEncoded
    @POST("/api/json/device/getPingResponse")
    suspend fun getPingResponse(@Field("deviceName") deviceName: String): String
}
