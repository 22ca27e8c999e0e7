/*
 * Carries a user's account, profile, VIP, quota and session data and lets Android pass it between
 * components as a Parcelable. The Parcel constructor and writeToParcel must handle the fields in
 * exactly the same order and with the same types, because a parcel holds no field names. CREATOR
 * calls that constructor to rebuild objects. Public fields such as UserID and UserSessionId are
 * read directly by other code, for example the login check.
 */
package com.valdera.data.user.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.text.DecimalFormat;

public class UserInfo implements Parcelable {
    private static final long serialVersionUID = 1L;
    public static final String USER_INFO = "user_info";
    /**
     * Android uses this to rebuild objects and arrays from parcels; newArray only allocates, so
     * its slots are null.
     */
    public static final Parcelable.Creator<UserInfo> CREATOR = new Parcelable.Creator<UserInfo>() {
        @Override
        public UserInfo createFromParcel(Parcel in) {
            return new UserInfo(in);
        }

        @Override
        public UserInfo[] newArray(int size) {
            return new UserInfo[size];
        }
    };
    public float SGB;
    public String UserName;
    private String loginAccount;
    private long loginTime;
    public long UserID;
    public String UserSessionId;
    public String NickName;
    public String HeadImgPath;
    private String signature;
    private int level;
    private int gender;
    private int age;
    private int status;

    private int flags;
    private String region;
    private int score;
    private int points;
    private int rank;
    private int sourceType;
    private String birthday;
    private String city;
    private int registerType;


    public int IsVip;
    public String VIPExpireTime;


    private int inviteCount;
    private String inviteCode;

    private int remainCount;

    public long DisCountSecond;//用户优惠时间
    public double RemainDuration;


    private int freeCount;
    private int scanCount;
    private boolean autoRenew;

    private String deviceId;

    public long FreeSecond; //免费时

    public String UserTags;//标签


    public String DurationCardTimes;


    public String RechargeUrl;


    public String ToolSecret;

    /**
     * Reads follow writeToParcel step for step, and the sequence is not the declaration order:
     * DisCountSecond and RemainDuration, for example, come after deviceId. A new field must be
     * added at the same position in both methods, or every later value is read from the wrong
     * bytes.
     */
    protected UserInfo(Parcel in) {
        SGB = in.readFloat();
        UserName = in.readString();
        loginAccount = in.readString();
        loginTime = in.readLong();
        UserID = in.readLong();
        UserSessionId = in.readString();
        NickName = in.readString();
        HeadImgPath = in.readString();
        signature = in.readString();
        level = in.readInt();
        gender = in.readInt();
        age = in.readInt();
        status = in.readInt();
        flags = in.readInt();
        region = in.readString();
        score = in.readInt();
        points = in.readInt();
        rank = in.readInt();
        sourceType = in.readInt();
        birthday = in.readString();
        city = in.readString();
        registerType = in.readInt();
        IsVip = in.readInt();
        VIPExpireTime = in.readString();
        inviteCount = in.readInt();
        inviteCode = in.readString();
        remainCount = in.readInt();
        freeCount = in.readInt();
        scanCount = in.readInt();
        // The boolean travels as one byte, 1 for true and 0 for false, and any non-zero byte reads
        // back as true.
        autoRenew = in.readByte() != 0;
        deviceId = in.readString();
        DisCountSecond = in.readLong();
        RemainDuration = in.readDouble();

        FreeSecond = in.readLong();

        UserTags = in.readString();
        DurationCardTimes = in.readString();
        RechargeUrl = in.readString();
        ToolSecret = in.readString();
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no special objects such as file descriptors.
        return 0;
    }

    /**
     * The empty constructor leaves numbers at 0 and strings null, so UserID starts at 0, not the
     * -1 that UserManager treats as logged out.
     */
    public UserInfo() {


    }

    public String getUserTags() {
        return UserTags;
    }

    /**
     * The pattern "#" prints no fraction digits and rounds half-even by default: 12.5 gives "12",
     * 13.5 gives "14" and 12.6 gives "13".
     */
    public String getformatSGB() {
        DecimalFormat format = new DecimalFormat("#");
        return format.format(SGB);
    }

    public void setUserTags(String UserTags) {
        this.UserTags = UserTags;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeFloat(SGB);
        dest.writeString(UserName);
        dest.writeString(loginAccount);
        dest.writeLong(loginTime);
        dest.writeLong(UserID);
        dest.writeString(UserSessionId);
        dest.writeString(NickName);
        dest.writeString(HeadImgPath);
        dest.writeString(signature);
        dest.writeInt(level);
        dest.writeInt(gender);
        dest.writeInt(age);
        dest.writeInt(status);
        // The parameter flags shadows the field, so "this." is needed to write the field rather
        // than the write flags.
        dest.writeInt(this.flags);
        dest.writeString(region);
        dest.writeInt(score);
        dest.writeInt(points);
        dest.writeInt(rank);
        dest.writeInt(sourceType);
        dest.writeString(birthday);
        dest.writeString(city);
        dest.writeInt(registerType);
        dest.writeInt(IsVip);
        dest.writeString(VIPExpireTime);
        dest.writeInt(inviteCount);
        dest.writeString(inviteCode);
        dest.writeInt(remainCount);
        dest.writeInt(freeCount);
        dest.writeInt(scanCount);
        dest.writeByte(autoRenew ? (byte) 1 : (byte) 0);
        dest.writeString(deviceId);
        dest.writeLong(DisCountSecond);
        dest.writeDouble(RemainDuration);
        dest.writeLong(FreeSecond);
        dest.writeString(UserTags);
        dest.writeString(DurationCardTimes);
        dest.writeString(RechargeUrl);
        dest.writeString(ToolSecret);

    }
}
