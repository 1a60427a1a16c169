// Stand-in for the entry of a packer's closed native library that sdtVerify loads; the library
// itself is closed vendor code and is not written, so this only lets sdtVerify compile.
package com.tfd.sdk;

public class LF8bOvWP4 {
    public static native void interfaceV(int value);
}
