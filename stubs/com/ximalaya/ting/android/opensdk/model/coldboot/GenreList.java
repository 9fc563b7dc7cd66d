// Stand-in for the Ximalaya open SDK (com.ximalaya.*), which no registry serves: the cold-boot genres.
package com.ximalaya.ting.android.opensdk.model.coldboot;

import java.util.List;

public class GenreList {

    private List<Genre> genres;
}
