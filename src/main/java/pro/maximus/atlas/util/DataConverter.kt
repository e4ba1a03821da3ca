/*
 * Room type converters that turn a nullable Timetable list into Jackson JSON text and back, with
 * null mapping to null in both directions.
 */
package pro.maximus.atlas.util

import androidx.room.TypeConverter
import com.fasterxml.jackson.core.type.TypeReference
import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.module.kotlin.KotlinModule
import pro.maximus.atlas.model.artists.Timetable

class DataConverter {
    @TypeConverter
    fun fromTimeTableList(timetables: List<Timetable>?): String? {
        timetables ?: return null
        val mapper = ObjectMapper()
        mapper.registerModule(KotlinModule())
        return mapper.writeValueAsString(timetables)
    }

    @TypeConverter
    fun toTimeTableList(timetables: String?): List<Timetable>? {
        timetables ?: return null
        val mapper = ObjectMapper()
        mapper.registerModule(KotlinModule())
        // The anonymous TypeReference keeps the element type, so Jackson builds Timetable objects
        // rather than plain maps.
        return mapper.readValue(timetables, object : TypeReference<List<Timetable>?>() {})
    }
}
