package com.kw.crazyfrog.baseclass;

/**
 * Parses a response by flag. The requests themselves are sent by the callers.
 */
public abstract class VolleyBaseNetWork {

    public abstract Object paraseData(int flag, String response, int page, String CatchName);

    /**
     * Returns what paraseData gives, or null when parsing fails, so a bad response never throws.
     */
    public Object loadData(int flag, String response, int page, String CatchName) {
        try {
            return paraseData(flag, response, page, CatchName);
        } catch (RuntimeException e) {
            e.printStackTrace();
            return null;
        }
    }
}
