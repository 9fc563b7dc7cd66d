// Stand-in for the Ximalaya open SDK (com.ximalaya.*), which no registry serves: a radio's schedule.
package com.ximalaya.ting.android.opensdk.model.live.schedule;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ScheduleList {

    @SerializedName("schedules")
    private List<Schedule> mScheduleList;

    public List<Schedule> getmScheduleList() {
        return mScheduleList;
    }
}
