/*
 * Shared date helpers and the builder for the alert shown when the promos API can't be reached.
 */
package com.games.girls.kizi.util;

import android.content.Context;
import android.support.v7.app.AlertDialog;

import com.games.girls.kizi.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class BaseUtil {

    public static final SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");

    /**
     * Keeps the day in the default time zone and zeroes the time, so 14:30:12.500 becomes
     * 00:00:00.000 on the same day. Dates compared after this ignore the hour.
     */
    public static Date setTimeToMidnight(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTime();
    }

    /**
     * Returns the builder rather than a dialog, so callers must call show(), as MainActivity does.
     */
    public static AlertDialog.Builder alertNoConnectionWithApi(Context context) {
        return new AlertDialog.Builder(context)
                .setMessage(R.string.no_connection_api);
    }
}
