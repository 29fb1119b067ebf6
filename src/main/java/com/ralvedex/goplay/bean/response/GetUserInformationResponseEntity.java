/*
 * Response entity wrapping a single PersonInfo object with BaseResponseEntity's inherited fields;
 * the getter and setter store and return it unchanged.
 */
package com.ralvedex.goplay.bean.response;

import com.ralvedex.goplay.bean.PersonInfo;
import com.ralvedex.goplay.bean.base.BaseResponseEntity;

public class GetUserInformationResponseEntity extends BaseResponseEntity{

    private PersonInfo personinfo;

    public PersonInfo getPersoninfo(){
        return personinfo;
    }

    public void setPersoninfo(PersonInfo personinfo){
        this.personinfo = personinfo;
    }
}
