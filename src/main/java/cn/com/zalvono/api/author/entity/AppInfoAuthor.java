/*
 * Integer-coded enums for an app's price type and payment status. Each parse method scans values()
 * for a matching code rather than using the ordinal, so the codes, not the declaration order,
 * define the mapping. An unknown code such as 3 returns null, which callers must handle.
 */
package cn.com.zalvono.api.author.entity;

/**
 * 应用信息中的价格类型和支付状态
 */
public class AppInfoAuthor {

    /** 价格类型：免费、收费、订阅 */
    public static enum PriceType {
        FREE(0), CHARGE(1), SUBSCRIBE(2);

        private final int code;

        private PriceType(int code) {
            this.code = code;
        }

        /**
         * 未知的值返回null
         */
        public static PriceType parse(int code) {
            for (PriceType type : values()) {
                if (type.code == code) {
                    return type;
                }
            }
            return null;
        }
    }

    /** 支付状态：未支付、支付处理中、已支付 */
    public static enum PayStatus {
        UNPAID(0), PAY_PROCESSING(1), PAID(2);

        private final int code;

        private PayStatus(int code) {
            this.code = code;
        }

        /**
         * 未知的值返回null
         */
        public static PayStatus parse(int code) {
            for (PayStatus status : values()) {
                if (status.code == code) {
                    return status;
                }
            }
            return null;
        }
    }
}
