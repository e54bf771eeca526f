/*
 * Holds a reply record mapped from JSON with Gson annotations, plus college and moment objects.
 * Boxed Long fields stay null when the JSON lacks them, unlike the int age, which stays 0.
 */
package cn.lannenia.maybe.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DanmakuReplyBean {
    @Expose
    public String address;
    @Expose
    public int age;
    @Expose
    public String avatar;
    @SerializedName("create_time")
    public Long createTime;
    @Expose
    public Long id;
    @SerializedName("nick_name")
    public String nickName;
    @SerializedName("replier_uid")
    public Long replierUid;
    @SerializedName("reply_content")
    public String replyContent;
    @SerializedName("send_content")
    public String sendContent;
    /**
     * sex is a Long here, whereas BarrageReplyBean keeps sex as an int.
     */
    @Expose
    public Long sex;
    /**
     * Fields with no annotation use their own names as JSON keys under Gson's default naming.
     */
    public String miss_type;
    public String reply_type;
    public String constellation;
    public MomentBean moment;
    public UserCollegeInfo college;

    public UserCollegeInfo getCollege() {
        return college;
    }

    public void setCollege(UserCollegeInfo college) {
        this.college = college;
    }

    public MomentBean getMoment() {
        return moment;
    }

    public void setMoment(MomentBean moment) {
        this.moment = moment;
    }

    public String getMiss_type() {
        return miss_type;
    }

    public void setMiss_type(String miss_type) {
        this.miss_type = miss_type;
    }

    public String getReply_type() {
        return reply_type;
    }

    public void setReply_type(String reply_type) {
        this.reply_type = reply_type;
    }

    public String getConstellation() {
        return constellation;
    }

    public void setConstellation(String constellation) {
        this.constellation = constellation;
    }

    /**
     * @return The address
     */
    public String getAddress() {
        return address;
    }

    /**
     * @param address The address
     */
    public void setAddress(String address) {
        this.address = address;
    }

    /**
     * @return The age
     */
    public int getAge() {
        return age;
    }

    /**
     * @param age The age
     */
    public void setAge(int age) {
        this.age = age;
    }

    /**
     * @return The avatar
     */
    public String getAvatar() {
        return avatar;
    }

    /**
     * @param avatar The avatar
     */
    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    /**
     * @return The createTime
     */
    public Long getCreateTime() {
        return createTime;
    }

    /**
     * @param createTime The create_time
     */
    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    /**
     * @return The id
     */
    public Long getId() {
        return id;
    }

    /**
     * @param id The id
     */
    public void setId(Long id) {
        this.id = id;
    }

    /**
     * @return The nickName
     */
    public String getNickName() {
        return nickName;
    }

    /**
     * @param nickName The nick_name
     */
    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    /**
     * @return The replierUid
     */
    public Long getReplierUid() {
        return replierUid;
    }

    /**
     * @param replierUid The replier_uid
     */
    public void setReplierUid(Long replierUid) {
        this.replierUid = replierUid;
    }

    /**
     * @return The replyContent
     */
    public String getReplyContent() {
        return replyContent;
    }

    /**
     * @param replyContent The reply_content
     */
    public void setReplyContent(String replyContent) {
        this.replyContent = replyContent;
    }

    /**
     * @return The sendContent
     */
    public String getSendContent() {
        return sendContent;
    }

    /**
     * @param sendContent The send_content
     */
    public void setSendContent(String sendContent) {
        this.sendContent = sendContent;
    }

    /**
     * @return The sex
     */
    public Long getSex() {
        return sex;
    }

    /**
     * @param sex The sex
     */
    public void setSex(Long sex) {
        this.sex = sex;
    }
}
