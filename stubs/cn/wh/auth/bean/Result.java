// Stand-in for the identity authentication service's result (a sign-in service: plain stand-in).
package cn.wh.auth.bean;

public class Result {
    private final String resultCode;
    private final String resultDesc;
    private final ResultData resultData;

    public Result(String resultCode, String resultDesc, ResultData resultData) {
        this.resultCode = resultCode;
        this.resultDesc = resultDesc;
        this.resultData = resultData;
    }

    public String getResultCode() {
        return resultCode;
    }

    public String getResultDesc() {
        return resultDesc;
    }

    public ResultData getResultData() {
        return resultData;
    }

    @Override
    public String toString() {
        return "Result{resultCode=" + resultCode + ", resultDesc=" + resultDesc + "}";
    }

    /** What a passed authentication hands back. */
    public static class ResultData {
        private final String idCardAuthData;
        private final String certPwdData;

        public ResultData(String idCardAuthData, String certPwdData) {
            this.idCardAuthData = idCardAuthData;
            this.certPwdData = certPwdData;
        }

        public String getIdCardAuthData() {
            return idCardAuthData;
        }

        public String getCertPwdData() {
            return certPwdData;
        }
    }
}
