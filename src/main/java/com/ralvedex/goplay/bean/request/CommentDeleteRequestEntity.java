/*
 * Request entity that adds a single comment id to the fields inherited from BaseRequestEntity.
 */
package com.ralvedex.goplay.bean.request;

import com.ralvedex.goplay.bean.base.BaseRequestEntity;

public class CommentDeleteRequestEntity extends BaseRequestEntity{
    public String commentid;

    public CommentDeleteRequestEntity(){
        super();
    }
}
