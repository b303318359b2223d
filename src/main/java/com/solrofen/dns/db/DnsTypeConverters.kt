/*
 * Room type converters that store lists and maps as JSON text columns and read them back. Writing
 * serializes with Gson and stores an empty string for null. Reading parses through JsonUtils and
 * returns an empty collection when the input or the parse result is null.
 */
package com.solrofen.dns.db

import androidx.room.TypeConverter
import app.support.util.JsonUtils
import com.didiglobal.lolly.data.IpRecord
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type
import kotlin.jvm.JvmStatic

class DnsTypeConverters {

    companion object {

        @JvmStatic
        @TypeConverter
        fun ipRecordListToJson(ipRecordList: List<IpRecord>?): String {
            return (if (ipRecordList == null) null else Gson().toJson(ipRecordList)) ?: ""
        }

        @JvmStatic
        @TypeConverter
        fun stringListToJson(stringList: List<String>?): String {
            return (if (stringList == null) null else Gson().toJson(stringList)) ?: ""
        }

        @JvmStatic
        @TypeConverter
        fun mapToJson(uploadStatMap: Map<String, Any>?): String {
            return (if (uploadStatMap == null) null else Gson().toJson(uploadStatMap)) ?: ""
        }

        @JvmStatic
        @TypeConverter
        fun jsonToIpRecordList(value: String?): List<IpRecord> {
            // The anonymous TypeToken subclass keeps the generic element type, which erasure would
            // otherwise lose, so elements parse as IpRecord.
            val listType: Type = object : TypeToken<List<IpRecord>>() {}.type
            return (if (value == null) null else JsonUtils.parseList(value, listType)) ?: arrayListOf()
        }

        @JvmStatic
        @TypeConverter
        fun jsonToStringList(value: String?): List<String> {
            val listType: Type = object : TypeToken<List<String>>() {}.type
            return (if (value == null) null else JsonUtils.parseList(value, listType)) ?: arrayListOf()
        }

        @JvmStatic
        @TypeConverter
        fun jsonToMap(value: String?): HashMap<String, Any> {
            return (if (value == null) null else JsonUtils.parseMap(value)) ?: hashMapOf()
        }
    }
}
