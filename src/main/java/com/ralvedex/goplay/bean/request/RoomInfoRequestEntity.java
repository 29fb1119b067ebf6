/*
 * Request body for one room's information, keyed by club id, room id and getseat_id.
 */
package com.ralvedex.goplay.bean.request;

import com.ralvedex.goplay.bean.base.BaseRequestEntity;

public class RoomInfoRequestEntity extends BaseRequestEntity {

    public String nightclubid;
    public String roomid;
    public String getseat_id;
}
