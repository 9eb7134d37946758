/*
 * Sends the user info entity given at construction to the account API's editUserInfo and passes
 * the response to postResult.
 */
package com.valmeren.zyqp.module.mine.interactor;

import com.valmeren.zyqp.module.mine.entity.EditUserInfoEntity;
import com.valmeren.zyqp.net.AbsInteractor;
import com.valmeren.zyqp.net.Interactor;

public class EditUserInfoInteractor extends AbsInteractor {

    /**
     * Stored by reference and read only when run executes, so changes made to the entity before
     * then reach the request.
     */
    private EditUserInfoEntity editUserInfoEntity;

    public EditUserInfoInteractor(EditUserInfoEntity editUserInfoEntity, Interactor.Callback callback) {
        super(callback);
        this.editUserInfoEntity = editUserInfoEntity;
    }

    @Override
    public void run() {

        postResult(getApiManager().getMyAccountApi().editUserInfo(editUserInfoEntity));
    }
}
