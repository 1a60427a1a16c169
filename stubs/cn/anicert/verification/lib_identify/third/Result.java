// Stand-in for the cyber-ID service's result (a sign-in service: plain stand-in).
package cn.anicert.verification.lib_identify.third;

/** Code 0 is success. */
public class Result {
    public final int code;
    public final String msg;
    public final Object value;

    public Result(int code, String msg, Object value) {
        this.code = code;
        this.msg = msg;
        this.value = value;
    }

    @Override
    public String toString() {
        return "Result{code=" + code + ", msg=" + msg + ", value=" + value + "}";
    }
}
