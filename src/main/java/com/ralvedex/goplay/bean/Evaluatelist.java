package com.ralvedex.goplay.bean;

import com.ralvedex.goplay.bean2.base.BaseBean;

/**
 * Ratings are ints that default to 0 when absent. The like flags stay "0"/"1" strings, so compare
 * them with equals.
 */
public class Evaluatelist extends BaseBean {
    public String evaluateid;//评论Id
    public String userid;//用户Id
    public int service;//服务
    public int facilities;//设施
    public int environment;//环境
    public int health;//卫生
    public int recommend;//推荐
    public int improve;//待改进
    public String evaluatedate;//评论日期
    public String evaluatecontent;//评论内容
    public String nice;//点赞数
    public String useful;//是否点赞（0：未赞  1：已赞 ）
    public String usefulnum;//点赞是否可点击（0：可点击  1：已点击 ）
    public String evaluatereply;//回复
}
