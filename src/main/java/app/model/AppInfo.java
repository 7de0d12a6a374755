/*
 * Carries seven text facts about one installed application. They are filled either all at once by
 * the seven-argument constructor or field by field through the setters, and read back through
 * matching getters. Every field, including the version code and both times, is a String, so no
 * number or date format is checked here. The class is Serializable, so a whole instance can travel
 * through Java serialization.
 */
package app.model;

import java.io.Serializable;

public class AppInfo implements Serializable {
    /*
    *
     应用包名 String
     应用名称 String
     签名信息 String
     内部版本号 String
     外部版本 String
     首装时间 String
     最后更新时间 String

    *
    * */

 public String packageName;
 public String applicationName;
 public String signatureName;
 public String appVerCode;
 public String appVerName;
 public String firstInstallTime;
 public String lastUpdateTime;
  /*
  *

     应用包名 String
     应用名称 String
     签名信息 String
     内部版本号 String
     外部版本 String
     首装时间 String
     最后更新时间 String
  *
  * */
 public AppInfo() {
 }

 /**
  * All seven parameters are Strings, so swapping two in a call still compiles; for example,
  * passing the version name before the version code stores each value in the other's field.
  */
 public AppInfo(String packageName, String applicationName, String signatureName, String appVerCode, String appVerName, String firstInstallTime, String lastUpdateTime) {
  this.packageName = packageName;
  this.applicationName = applicationName;
  this.signatureName = signatureName;
  this.appVerCode = appVerCode;
  this.appVerName = appVerName;
  this.firstInstallTime = firstInstallTime;
  this.lastUpdateTime = lastUpdateTime;
 }

 public String getAppVerCode() {
  return appVerCode;
 }

 public String getAppVerName() {
  return appVerName;
 }

 public String getApplicationName() {
  return applicationName;
 }

 public String getFirstInstallTime() {
  return firstInstallTime;
 }

 public String getLastUpdateTime() {
  return lastUpdateTime;
 }

 public String getPackageName() {
  return packageName;
 }

 public String getSignatureName() {
  return signatureName;
 }

 /**
  * Each setter stores the given value as is, null included.
  */
 public void setAppVerCode(String appVerCode) {
  this.appVerCode = appVerCode;
 }

 public void setAppVerName(String appVerName) {
  this.appVerName = appVerName;
 }

 public void setApplicationName(String applicationName) {
  this.applicationName = applicationName;
 }

 public void setFirstInstallTime(String firstInstallTime) {
  this.firstInstallTime = firstInstallTime;
 }

 public void setLastUpdateTime(String lastUpdateTime) {
  this.lastUpdateTime = lastUpdateTime;
 }

 public void setPackageName(String packageName) {
  this.packageName = packageName;
 }

 public void setSignatureName(String signatureName) {
  this.signatureName = signatureName;
 }

}
