/*
 * Holds a review submission as public strings: the nightclub and order ids, one string each for
 * environment, facilities, service and health, the recommend and improve fields, and the review
 * text.
 */
package com.ralvedex.goplay.bean.request;

import com.ralvedex.goplay.bean.base.BaseRequestEntity;

/**
 * 提交评论
 */
public class SubmitEvaluateRequestEntity extends BaseRequestEntity{
    public  String nightclubid;
    public  String orderid;
    public  String environment;
    public  String facilities;
    public  String service;
    public  String health;
    public  String recommend;
    public  String improve;
    public  String evaluatecontent;
}
