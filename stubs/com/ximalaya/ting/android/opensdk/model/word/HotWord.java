// Stand-in for the Ximalaya open SDK (com.ximalaya.*), which no registry serves: a hot search word.
package com.ximalaya.ting.android.opensdk.model.word;

import com.google.gson.annotations.SerializedName;

public class HotWord {

    @SerializedName("search_word")
    private String searchWord;
}
