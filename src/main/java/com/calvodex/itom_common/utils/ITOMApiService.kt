/*
 * Declares the Retrofit endpoints for the server's alarm, note and device calls;
 * ITOMCommonUtil.setApiData turns this interface into apiService with retrofit.create. The GET
 * calls put their arguments in the query string, and the FormUrlEncoded POST calls send them as
 * form fields. Every call is a suspend function, so it must run inside a coroutine.
 */
package com.calvodex.itom_common.utils

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.QueryMap

/**
 * The server calls of the common modules. Each answer is the raw JSON text. [multi] marks a
 * request for several alarms at once (their ids comma separated); null leaves it out.
 */
interface ITOMApiService {

    @GET("/api/json/alarm/listAlarms")
    suspend fun fetchAlarms(
        @Query("alertType") alertType: String?,
        @Query("_search") isSearch: Boolean,
        @Query("rows") limit: Int,
        @Query("page") page: Int,
        @Query("filters") searchJson: String?,
        @QueryMap params: Map<String, String>
    ): String

    @GET("/api/json/alarm/alarmProperties")
    suspend fun fetchAlarmProperties(@Query("alarmId") alarmId: String): String

    /**
     * Acknowledge and unacknowledge send the ids under the field "entity", while clear, delete and
     * addNotes send them under "alarmId".
     */
    @FormUrlEncoded
    @POST("/api/json/alarm/acknowledgeAlarm")
    suspend fun acknowledgeAlarm(@Field("entity") alarmIds: String, @Field("type") multi: String?): String

    @FormUrlEncoded
    @POST("/api/json/alarm/unAcknowledgeAlarm")
    suspend fun unAcknowledgeAlarm(@Field("entity") alarmIds: String, @Field("type") multi: String?): String

    @FormUrlEncoded
    @POST("/api/json/alarm/clearAlarm")
    suspend fun clearAlarm(@Field("alarmId") alarmIds: String, @Field("type") multi: String?): String

    @FormUrlEncoded
    @POST("/api/json/alarm/deleteAlarm")
    suspend fun deleteAlarm(@Field("alarmId") alarmIds: String, @Field("type") multi: String?): String

    /**
     * The same notes text goes with every id in alarmIds.
     */
    @FormUrlEncoded
    @POST("/api/json/alarm/addNotes")
    suspend fun addNotes(@Field("notes") notes: String, @Field("alarmId") alarmIds: String, @Field("type") multi: String?): String

    @GET("/api/json/alarm/getAnnotation")
    suspend fun fetchAnnotations(@Query("alarmId") alarmId: String): String

    /**
     * Update and delete act on one note through its noteID, not through an alarm id.
     */
    @FormUrlEncoded
    @POST("/api/json/alarm/updateAlarmNote")
    suspend fun updateAlarmNote(@Field("notes") notes: String, @Field("noteID") noteId: String): String

    @FormUrlEncoded
    @POST("/api/json/alarm/deleteAlarmNote")
    suspend fun deleteAlarmNote(@Field("noteID") noteId: String): String

    /**
     * Here the several-at-once flag is sent under "isMultiple", not "type".
     */
    @FormUrlEncoded
    @POST("/api/json/device/getPingResponse")
    suspend fun getPingResponse(@Field("deviceName") deviceNames: String, @Field("isMultiple") multi: String?): String

    /**
     * Trace takes no such flag, only the device names.
     */
    @FormUrlEncoded
    @POST("/api/json/device/getTraceResponse")
    suspend fun getTraceResponse(@Field("deviceName") deviceNames: String): String

    /** A firewall alert's details (Firewall Analyzer alarms). */
    @GET("/api/json/fwa/getAlertDetails")
    suspend fun fetchAlertDetails(
        @Query("alarmId") alarmId: String,
        @Query("entity") entity: String,
        @Query("alertType") alertType: String
    ): String
}
