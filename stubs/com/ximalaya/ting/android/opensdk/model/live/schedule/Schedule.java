// Stand-in for the Ximalaya open SDK (com.ximalaya.*), which no registry serves: one slot of a radio's schedule, with its program.
package com.ximalaya.ting.android.opensdk.model.live.schedule;

import com.google.gson.annotations.SerializedName;
import com.ximalaya.ting.android.opensdk.model.PlayableModel;
import com.ximalaya.ting.android.opensdk.model.live.program.Program;

public class Schedule extends PlayableModel {

    @SerializedName("related_program")
    private Program relatedProgram;

    public Program getRelatedProgram() {
        return relatedProgram;
    }
}
