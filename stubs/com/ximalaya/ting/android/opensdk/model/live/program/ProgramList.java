// Stand-in for the Ximalaya open SDK (com.ximalaya.*), which no registry serves: the programs of a radio.
package com.ximalaya.ting.android.opensdk.model.live.program;

import java.util.List;

public class ProgramList {

    private List<Program> programs;
}
