package com.valdera.data.xandroid.bean.request;

/**
 * Position/Index with how long the pay page stayed open (epoch seconds).
 */
public class XPayStayTimeRequest extends XPositionRequest {
    public long StartTime;
    public long EndTime;

    public XPayStayTimeRequest(String token, int position, long startTime, long endTime) {
        super(token, position);
        StartTime = startTime;
        EndTime = endTime;
    }
}
