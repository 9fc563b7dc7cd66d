// Stand-in for the Ximalaya open SDK (com.ximalaya.*), which no registry serves: a radio program.
package com.ximalaya.ting.android.opensdk.model.live.program;

import com.google.gson.annotations.SerializedName;

public class Program {

    private long id;
    @SerializedName("program_name")
    private String programName;
    @SerializedName("back_pic_url")
    private String backPicUrl;

    public String getProgramName() {
        return programName;
    }

    public String getBackPicUrl() {
        return backPicUrl;
    }
}
