// Stand-in for the Ximalaya open SDK (com.ximalaya.*), which no registry serves: the metadata of a category.
package com.ximalaya.ting.android.opensdk.model.metadata;

import java.util.List;

public class MetaDataList {

    private List<MetaData> metadata;
}
