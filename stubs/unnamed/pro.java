// Stand-in for the protector's runtime (unnamed.pro) that com.cynovia.mod's static blocks call.
// The protector's native library is not held by the project: this only lets those classes build
// and load. Their native methods stay native and unlinked; nothing is decoded or written for them.
package unnamed;

public class pro {

    public static void classes4Init0(int classIndex) {
    }
}
