// Stand-in for the Ximalaya open SDK (com.ximalaya.*), which no registry serves: the tags of a category.
package com.ximalaya.ting.android.opensdk.model.tag;

import java.util.List;

public class TagList {

    private List<Tag> tags;
}
