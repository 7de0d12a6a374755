/*
 * Holds one final reference to a LoginWXResponseEntity.DatasBean given at construction, and
 * getDatasBean returns that same reference.
 */
package app.model;

import com.renterix.xb.net.response.LoginWXResponseEntity;

public final class UserWrapper {
  public final LoginWXResponseEntity.DatasBean wxResponseEntityData;
  
  public UserWrapper(LoginWXResponseEntity.DatasBean paramDatasBean) {
    this.wxResponseEntityData = paramDatasBean;
  }
  
  public final LoginWXResponseEntity.DatasBean getDatasBean() {
    return this.wxResponseEntityData;
  }
}
