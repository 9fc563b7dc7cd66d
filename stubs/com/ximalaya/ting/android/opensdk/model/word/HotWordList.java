// Stand-in for the Ximalaya open SDK (com.ximalaya.*), which no registry serves: the hot search words.
package com.ximalaya.ting.android.opensdk.model.word;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class HotWordList {

    @SerializedName("hot_words")
    private List<HotWord> hotWords;
}
