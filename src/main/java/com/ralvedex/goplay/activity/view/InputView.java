/*
 * A loading-state view contract whose code and password values can be read, set and cleared.
 */
package com.ralvedex.goplay.activity.view;

public interface InputView extends LoadingView{
    String getCode();

    void setCode(String code);
    String getPassword();

    void setPassword(String password);

    void clearInput();
}
