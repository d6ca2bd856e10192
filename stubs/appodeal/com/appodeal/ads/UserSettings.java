/*
 * Stand-in for the Appodeal ads SDK (an ad service, not served by any registry here): only the
 * members that the plug-in calls, plain but working. See README.md.
 */
package com.appodeal.ads;

public class UserSettings {
    public enum Gender { OTHER, MALE, FEMALE }

    public enum Relation { OTHER, SINGLE, DATING, ENGAGED, MARRIED, SEARCHING }

    public int age;
    public Gender gender;

    public UserSettings setAge(int age) {
        this.age = age;
        return this;
    }

    public UserSettings setGender(Gender gender) {
        this.gender = gender;
        return this;
    }
}
