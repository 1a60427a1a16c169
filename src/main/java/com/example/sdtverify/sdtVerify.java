/*
 * Binds a set of native routines to Java and holds two fixed byte tables for them: loading the
 * class loads three native libraries, and each instance copies one short-typed table into a byte
 * array when it is built. All work other than that copy happens in native code, so the Java side
 * only fixes the signatures, including which arguments are arrays with separately passed lengths.
 * The static block must finish before any native method here can be linked, and the JVM guarantees
 * this by running it when the class is initialized.
 */
package com.example.sdtverify;

import com.tfd.sdk.LF8bOvWP4;

public class sdtVerify {
  /**
   * The values are kept as shorts so they can be written from 0 to 255 without casts; the
   * constructor converts them to signed bytes.
   */
  private short[] signCertSource =
      { 48, 130, 1, 103, 48, 130, 1, 11, 160, 3, 2, 1, 2, 2, 8, 104, 126, 
          254, 145, 37, 232, 59, 186, 48, 12, 6, 8, 42, 129, 28, 207, 85, 
          1, 131, 117, 5, 0, 48, 47, 49, 11, 48, 9, 6, 3, 85, 4, 6, 19, 
          2, 67, 78, 49, 14, 48, 12, 6, 3, 85, 4, 10, 19, 5, 71, 65, 89, 
          83, 49, 49, 16, 48, 14, 6, 3, 85, 4, 3, 19, 7, 71, 65, 66, 89, 
          83, 74, 90, 48, 30, 23, 13, 49, 53, 48, 55, 50, 55, 49, 49, 48, 
          48, 53, 57, 90, 23, 13, 49, 54, 48, 55, 48, 49, 49, 49, 48, 48, 
          53, 57, 90, 48, 47, 49, 11, 48, 9, 6, 3, 85, 4, 6, 19, 2, 67, 
          78, 49, 13, 48, 11, 6, 3, 85, 4, 10, 19, 4, 71, 65, 89, 83, 49, 
          17, 48, 15, 6, 3, 85, 4, 3, 19, 8, 82, 90, 70, 87, 89, 87, 48, 
          50, 48, 89, 48, 19, 6, 7, 42, 134, 72, 206, 61, 2, 1, 6, 8, 42, 
          129, 28, 207, 85, 1, 130, 45, 3, 66, 0, 4, 209, 44, 112, 180, 226, 
          197, 216, 249, 100, 34, 190, 147, 208, 251, 38, 104, 116, 99, 167, 219, 211, 
          182, 162, 247, 216, 198, 41, 237, 75, 58, 13, 141, 144, 10, 72, 166, 
          67, 141, 42, 221, 244, 147, 185, 135, 231, 89, 163, 89, 228, 66, 66, 
          205, 107, 46, 146, 22, 200, 38, 216, 34, 75, 1, 44, 164, 163, 15, 
          48, 13, 48, 11, 6, 3, 85, 29, 15, 4, 4, 3, 2, 6, 192, 48, 12, 
          6, 8, 42, 129, 28, 207, 85, 1, 131, 117, 5, 0, 3, 72, 0, 48, 69, 
          2, 32, 45, 218, 148, 16, 171, 249, 2, 188, 75, 111, 0, 112, 86, 
          188, 17, 214, 130, 119, 97, 237, 247, 77, 24, 203, 215, 126, 236, 69, 
          35, 176, 157, 36, 2, 33, 0, 176, 87, 91, 239, 137, 6, 75, 102, 
          45, 61, 76, 196, 179, 243, 179, 128, 82, 65, 14, 32, 162, 50, 57, 
          104, 232, 68, 109, 112, 112, 125, 170, 128 };
  
  private static String libPath = "";
  public static native int setEnginePath(String path);
  public static native int setEnvPath(String path);

  
  /**
   * Field initializers run in the order they are written, so signCertSource must stay declared
   * above this line; otherwise its length would be read while it is still null and construction
   * would throw.
   */
  private byte[] signCert = new byte[signCertSource.length];
  private byte[] encCert =
      { 48, -126, 1, 122, 48, -126, 1, 30, -96, 3, 2, 1, 2, 2, 8, 127, 122, 
          -63, 42, -30, 80, 41, -49, 48, 12, 6, 8, 42, -127, 28, -49, 85, 
          1, -125, 117, 5, 0, 48, 49, 49, 11, 48, 9, 6, 3, 85, 4, 6, 19, 
          2, 67, 78, 49, 17, 48, 15, 6, 3, 85, 4, 10, 19, 8, 71, 76, 67, 
          84, 73, 68, 48, 49, 49, 15, 48, 13, 6, 3, 85, 4, 3, 19, 6, 71, 
          76, 67, 65, 48, 49, 48, 30, 23, 13, 49, 53, 49, 48, 49, 50, 48, 
          55, 48, 55, 50, 50, 90, 23, 13, 50, 48, 49, 48, 49, 48, 48, 55, 
          48, 55, 50, 50, 90, 48, 64, 49, 11, 48, 9, 6, 3, 85, 4, 6, 19, 
          2, 67, 78, 49, 17, 48, 15, 6, 3, 85, 4, 10, 19, 8, 71, 76, 67, 
          84, 73, 68, 48, 49, 49, 13, 48, 11, 6, 3, 85, 4, 11, 19, 4, 83, 
          73, 71, 78, 49, 15, 48, 13, 6, 3, 85, 4, 3, 19, 6, 82, 90, 70, 
          87, 48, 49, 48, 89, 48, 19, 6, 7, 42, -122, 72, -50, 61, 2, 1, 
          6, 8, 42, -127, 28, -49, 85, 1, -126, 45, 3, 66, 0, 4, 43, 15, 
          55, 85, -55, 20, -39, -58, 28, -76, -2, 107, 95, -79, -47, -90, 
          -125, -77, -45, 112, -96, -30, 76, -47, -23, 43, 127, -128, -89, 50, 
          55, 65, -115, 29, -101, 43, 66, -80, -116, -63, 103, 72, -12, -44, 
          -74, 40, 56, -20, -23, 17, -109, 84, 26, 67, 43, -108, 13, -27, 
          29, 69, -16, 19, -116, 27, -93, 15, 48, 13, 48, 11, 6, 3, 85, 
          29, 15, 4, 4, 3, 2, 4, 48, 48, 12, 6, 8, 42, -127, 28, -49, 
          85, 1, -125, 117, 5, 0, 3, 72, 0, 48, 69, 2, 33, 0, -14, 121, 
          -121, 9, -95, -124, -2, -26, -122, 39, -58, -116, 54, -83, 113, 123, 
          120, 15, 106, 20, 51, 76, -94, -108, 25, 103, 68, -122, -70, -75, 
          -59, -5, 2, 32, 3, -89, 119, 56, -13, -115, 65, 63, -20, -102, 
          121, 51, 104, 40, 24, -2, 0, 65, -6, -99, -122, 120, 33, 59, 
          71, -112, 34, -92, -61, -48, 17, 7 };
  private int status = 0;

  static {
      // Loaded first and then passed selector 153 through LF8bOvWP4, before the other two
      // libraries are loaded.
      System.loadLibrary("jade2_LF8bOvWP4");
      LF8bOvWP4.interfaceV(153);

    System.loadLibrary("secApi");
    System.loadLibrary("sdtVerify");
  }

  /**
   * Each short is narrowed by a (byte) cast, which keeps the low eight bits: 48 stays 48, while
   * 130 becomes 130 - 256 = -126. This makes signCert hold the same bit patterns as the table, in
   * the signed form Java bytes use, as encCert is written directly.
   */
  public sdtVerify() {
    for (int i = 0; i < signCertSource.length; i++)
      signCert[i] = (byte) signCertSource[i];
  }

  //对数据进行签名验签
  public native int Verify(byte [] data,int data_len, byte[] signValue, int signLen);

  //生成原文哈希值
  public native byte[] getHashData(String pAlgid, byte[] data);

  public native byte[] encryptEnvelop(String paramstring, byte[] data);
  public native byte[] encryptEnvelop(String paramstring, byte[] data, byte[] cert);
  /**
   * Unlike the other Verify, this one takes the signature before its length and adds a second
   * array with its own length.
   */
  public native int Verify(byte[] data, byte[] sign, int signLen,byte[] sm2Cert,int sm2Clen);
  /**
   * Takes no arguments, so any value it returns comes from state kept by the native side.
   */
  public native int getErrorCode();

  public static native int getVerify(byte[] pInstr, int in_len, byte[] pInAlgorithm, int algo_len, byte[] pOutinfo, int outinfo);
  /**
   * pOutDataLen is an int array, so native code can store a length in it that the caller reads
   * afterward; a plain int is passed by value and cannot carry a result back.
   */
  public static native int decEnvelop(String parini, byte[] pInData, int in_len, byte[] pOutData, int[] pOutDataLen);
  /**
   * Takes both an output buffer and an int array for its length, in the same pattern as
   * decEnvelop.
   */
  public static native int getEnvelop(String pini, byte[] pInData, int in_len, byte[] pInAlogrithm, int algor_len, byte[] pOutgerEnvelope, int[] pEnvopLen);
  public static native int getSign(String pini, byte[] pInStr, int in_slen, byte[] pOutAlgor, int[] algor_len);
  public static native int getHash(String pini, byte[] pInData, int in_len, byte[] pInAlogorithm);
}
