/*
 * Declares the server endpoints for alarms, alarm notes, admin tabs, module configuration and
 * device ping and trace as Retrofit suspend functions; each returns the response body as a String
 * for the caller to parse. Each apiKey parameter defaults to the key held by LoginUtils, evaluated
 * at call time, so callers usually pass only identifiers and payloads.
 */
package com.calvodex.nfa.utils

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface ApiTemplate {

    /**
     * Only alertType, filters and the extra query map must be supplied; the defaults request the
     * first page of 100 rows sorted by modTime descending. Entries of additionalFilterQueries are
     * appended as further query parameters.
     */
    @GET("/api/json/alarm/listAlarms")
    suspend fun fetchAlarms(
        @Query("alertType") alertType: String,
        @Query("apiKey") apiKey: String = ApiService.apiKey,
        @Query("isFluidic") isFluidic: Boolean = true,
        @Query("isWebclient") isWebClient: Boolean = false,
        @Query("isNotes") isNotes: Boolean = true,
        @Query("_search") _search: Boolean = false,
        @Query("rows") rows: Int = 100,
        @Query("page") page: Int = 1,
        @Query("sortByColumn") sortByColumn: String = "modTime",
        @Query("sortByType") sortByType: String = "desc",
        @Query("filters") filters: String,
        @QueryMap additionalFilterQueries: Map<String, String>
    ): String

    @GET("/api/json/alarm/alarmProperties")
    suspend fun fetchAlarmProperties(
        @Query("apiKey") apiKey: String = ApiService.apiKey,
        @Query("alarmId") alarmId: String
    ): String

    /**
     * Form-encoded: the fields travel in the POST body rather than the URL.
     */
    @FormUrlEncoded
    @POST("/api/json/alarm/clearAlarm")
    suspend fun clearAlarm(
        @Field("apiKey") apiKey: String = ApiService.apiKey,
        @Field("alarmId") alarmId: String,
        @Field("isFluidic") isFluidic: Boolean = true,
    ): String

    /**
     * The alarms argument is sent under the alarmId field name; its key default is read from
     * LoginUtils directly, the same source ApiService.apiKey uses.
     */
    @FormUrlEncoded
    @POST("/api/json/alarm/deleteAlarm")
    suspend fun deleteAlarm(
        @Field("apiKey") apiKey: String = LoginUtils.INSTANCE.apiKey,
        @Field("alarmId") alarms: String,
    ): String

    @FormUrlEncoded
    @POST("/api/json/alarm/addNotes")
    suspend fun addNote(
        @Field("apiKey") apikey: String = ApiService.apiKey,
        @Field("alarmId") alarmId: String,
        @Field("notes") notes: String
    ): String

    /**
     * Edits an existing note identified by noteID rather than by alarm.
     */
    @FormUrlEncoded
    @POST("/api/json/alarm/updateAlarmNote")
    suspend fun updateNote(
        @Field("apiKey") apikey: String = ApiService.apiKey,
        @Field("notes") notes: String,
        @Field("noteID") notesId: String
    ): String

    @FormUrlEncoded
    @POST("/api/json/alarm/deleteAlarmNote")
    suspend fun deleteNote(
        @Field("apiKey") apikey: String = ApiService.apiKey,
        @Field("noteID") notesId: String
    ): String



    //          Admin Preferences
    @GET("/api/json/admin/getTabs")
    suspend fun getTabs(
        @Query("apiKey") apiKey:String = ApiService.apiKey
    ): String

    /**
     * Sends operationName getConfiguration together with the key as a form post.
     */
    @FormUrlEncoded
    @POST("/mobileNativeLogin?")
    suspend fun getConfiguredModule(
        @Field("operationName") key:String="getConfiguration",
        @Field("apiKey") apiKey:String = ApiService.apiKey
    ): String
    /**
     * Acknowledge and unacknowledge identify the alarm by the entity field instead of alarmId.
     */
    @FormUrlEncoded
    @POST("/api/json/alarm/acknowledgeAlarm")
    suspend fun acknowledgeAlarm(
        @Field("apiKey") apikey: String = ApiService.apiKey,
        @Field("entity") id:String,
        @Field("isFluidic") isFluidic: Boolean = true,
    ):String
    @FormUrlEncoded
    @POST("/api/json/alarm/unAcknowledgeAlarm")
    suspend fun unAcknowledgeAlarm(
        @Field("apiKey") apikey: String = ApiService.apiKey,
        @Field("entity") id:String,
        @Field("isFluidic") isFluidic: Boolean = true,
    ):String
    @GET("/api/json/alarm/getAnnotation")
    suspend fun fetchAnnotations(
        @Query("apiKey") key:String= LoginUtils.INSTANCE.apiKey,
        @Query("alarmId") alarmId:String,
       ):String
    /**
     * Trace and ping both take only a device name and return the server's response text.
     */
    @FormUrlEncoded
    @POST("/api/json/device/getTraceResponse")
    suspend fun getTraceResponse(
        @Field("apiKey") key: String = ApiService.apiKey,
        @Field("deviceName") deviceName: String
    ): String

    @FormUrlEncoded
    @POST("/api/json/device/getPingResponse")
    suspend fun getPingResponse(
        @Field("apiKey") key: String = ApiService.apiKey,
        @Field("deviceName") deviceName: String
    ): String


}
