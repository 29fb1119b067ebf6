/*
 * Holds one venue comment: its ratings, text, reply, and the commenter's name and avatar URL, all
 * as strings with plain getters and setters. The one public field, toolIsVisible, has no accessor
 * and is not among the documented fields, so callers set and read it directly, and it starts
 * false. Setters store values unchecked, so a missing value stays null until a caller sets it.
 */
package com.ralvedex.goplay.bean;

import com.ralvedex.goplay.bean2.base.BaseBean;

public class CommentBean extends BaseBean {

    /**
     * commentid : 评论Id
     * nightclubid : 夜店Id
     * nightclubname : 夜店名
     * service : 服务
     * environment : 环境
     * facilities : 设施
     * health : 卫生
     * recommend : 推荐
     * improve : 待改进
     * evaluatedate : 评论日期
     * evaluatecontent : 评论内容
     * replydate : 回复日期
     * evaluatereply : 回复内容
     * nickname : 用户昵称
     * headurl : 用户头像地址
     */

    private String commentid;
    public boolean toolIsVisible;

    private String nightclubid;
    private String nightclubname;
    private String service;
    private String environment;
    private String facilities;
    private String health;
    private String recommend;
    private String improve;
    private String evaluatedate;
    private String evaluatecontent;
    private String replydate;
    private String evaluatereply;
    private String nickname;
    private String headurl;

    public String getCommentid() {
        return commentid;
    }

    public void setCommentid(String commentid) {
        this.commentid = commentid;
    }

    public String getNightclubid() {
        return nightclubid;
    }

    public void setNightclubid(String nightclubid) {
        this.nightclubid = nightclubid;
    }

    public String getNightclubname() {
        return nightclubname;
    }

    public void setNightclubname(String nightclubname) {
        this.nightclubname = nightclubname;
    }

    /**
     * The five ratings from service to improve are strings, so a caller parses them before any
     * arithmetic and must handle a null or non-numeric value there.
     */
    public String getService() {
        return service;
    }

    public void setService(String service) {
        this.service = service;
    }

    public String getEnvironment() {
        return environment;
    }

    public void setEnvironment(String environment) {
        this.environment = environment;
    }

    public String getFacilities() {
        return facilities;
    }

    public void setFacilities(String facilities) {
        this.facilities = facilities;
    }

    public String getHealth() {
        return health;
    }

    public void setHealth(String health) {
        this.health = health;
    }

    public String getRecommend() {
        return recommend;
    }

    public void setRecommend(String recommend) {
        this.recommend = recommend;
    }

    public String getImprove() {
        return improve;
    }

    public void setImprove(String improve) {
        this.improve = improve;
    }

    /**
     * Both dates are plain strings in whatever format they were given; nothing here parses or
     * checks them.
     */
    public String getEvaluatedate() {
        return evaluatedate;
    }

    public void setEvaluatedate(String evaluatedate) {
        this.evaluatedate = evaluatedate;
    }

    public String getEvaluatecontent() {
        return evaluatecontent;
    }

    public void setEvaluatecontent(String evaluatecontent) {
        this.evaluatecontent = evaluatecontent;
    }

    public String getReplydate() {
        return replydate;
    }

    public void setReplydate(String replydate) {
        this.replydate = replydate;
    }

    /**
     * evaluatereply stays null until a reply is set, so display code checks it before showing a
     * reply.
     */
    public String getEvaluatereply() {
        return evaluatereply;
    }

    public void setEvaluatereply(String evaluatereply) {
        this.evaluatereply = evaluatereply;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    /**
     * headurl is stored as given, with no check on the URL.
     */
    public String getHeadurl() {
        return headurl;
    }

    public void setHeadurl(String headurl) {
        this.headurl = headurl;
    }

}
