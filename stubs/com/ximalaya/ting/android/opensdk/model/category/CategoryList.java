// Stand-in for the Ximalaya open SDK (com.ximalaya.*), which no registry serves: the album categories.
package com.ximalaya.ting.android.opensdk.model.category;

import java.util.List;

public class CategoryList {

    private List<Category> categories;
}
