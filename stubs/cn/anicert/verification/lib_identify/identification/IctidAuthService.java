// Stand-in for the cyber-ID service's interface (a sign-in service: plain stand-in).
package cn.anicert.verification.lib_identify.identification;

import cn.anicert.verification.lib_identify.third.Result;

public interface IctidAuthService {

    Result getApplyData(ApplyData applyData);

    Result getReqQRCodeData(String randomCode, ReqCodeData reqCodeData);

    Result getAuthIDCardData(String randomNumber, IdCardData idCardData);

    Result createQRCodeImage(String text, float width, int qrWidth);

    class ApplyData {
        public final int type;
        public final String orgId;
        public final String appId;

        public ApplyData(int type, String orgId, String appId) {
            this.type = type;
            this.orgId = orgId;
            this.appId = appId;
        }
    }

    class ReqCodeData {
        public final String ctidInfo;
        public final String orgId;
        public final String appId;

        public ReqCodeData(String ctidInfo, String orgId, String appId) {
            this.ctidInfo = ctidInfo;
            this.orgId = orgId;
            this.appId = appId;
        }
    }

    class IdCardData {
        public final String reqCode;
        public final String orgId;
        public final String appId;
        public final int type;

        public IdCardData(String reqCode, String orgId, String appId, int type) {
            this.reqCode = reqCode;
            this.orgId = orgId;
            this.appId = appId;
            this.type = type;
        }
    }
}
