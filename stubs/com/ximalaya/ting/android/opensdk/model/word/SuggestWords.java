// Stand-in for the Ximalaya open SDK (com.ximalaya.*), which no registry serves: the words suggested for a query.
package com.ximalaya.ting.android.opensdk.model.word;

import java.util.List;

public class SuggestWords {

    private List<String> keywords;
}
