package ads.capping

import android.app.Activity
import android.content.Context
import java.util.concurrent.TimeUnit

/**
 * Rate limit for one type of ad. No show before [delay] has passed since the type was first
 * checked, none within [interval] of the previous show, and at most [hourlyLimit] shows per clock
 * hour and [dailyLimit] per day. Delay and interval are in [timeUnit]. What was shown is counted
 * in SharedPreferences under keys that start with the type.
 */
class ServiceCappingEvent private constructor(
    private val type: String,
    private val timeUnit: TimeUnit,
    private val hourlyLimit: Int,
    private val dailyLimit: Int,
    private val interval: Int,
    private val delay: Int
) {

    /**
     * Whether an ad of this type may be shown now. A positive answer counts as a show, as the
     * caller shows the ad straight away. A null activity (already gone) shows nothing.
     */
    fun canShow(activity: Activity?): Boolean {
        if (activity == null) return false
        val prefs = activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
        val now = System.currentTimeMillis()
        if (!prefs.contains(type + "_first")) {
            prefs.edit().putLong(type + "_first", now).apply()
        }
        if (now - prefs.getLong(type + "_first", now) < timeUnit.toMillis(delay.toLong())) return false
        val lastShown = prefs.getLong(type + "_last", -1L)
        if (lastShown != -1L && now - lastShown < timeUnit.toMillis(interval.toLong())) return false
        val hour = now / TimeUnit.HOURS.toMillis(1)
        val day = now / TimeUnit.DAYS.toMillis(1)
        val hourCount = if (prefs.getLong(type + "_hour", -1L) == hour) prefs.getInt(type + "_hour_count", 0) else 0
        val dayCount = if (prefs.getLong(type + "_day", -1L) == day) prefs.getInt(type + "_day_count", 0) else 0
        if (hourCount >= hourlyLimit || dayCount >= dailyLimit) return false
        prefs.edit()
            .putLong(type + "_last", now)
            .putLong(type + "_hour", hour)
            .putInt(type + "_hour_count", hourCount + 1)
            .putLong(type + "_day", day)
            .putInt(type + "_day_count", dayCount + 1)
            .apply()
        return true
    }

    class Builder {
        private var type = ""
        private var timeUnit = TimeUnit.SECONDS
        private var hourlyLimit = Int.MAX_VALUE
        private var dailyLimit = Int.MAX_VALUE
        private var interval = 0
        private var delay = 0

        fun setType(type: String) = apply { this.type = type }

        fun setTimeUnit(timeUnit: TimeUnit) = apply { this.timeUnit = timeUnit }

        fun setHourlyLimit(hourlyLimit: Int) = apply { this.hourlyLimit = hourlyLimit }

        fun setDailyLimit(dailyLimit: Int) = apply { this.dailyLimit = dailyLimit }

        fun setInterval(interval: Int) = apply { this.interval = interval }

        fun setDelay(delay: Int) = apply { this.delay = delay }

        fun build() = ServiceCappingEvent(type, timeUnit, hourlyLimit, dailyLimit, interval, delay)
    }

    private companion object {
        const val PREFS = "ad_capping"
    }
}
