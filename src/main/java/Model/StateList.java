/*
 * Plain holder for a state code and name, used only through its accessors; it has no JSON or
 * Parcel support.
 */
package Model;

public class StateList {

    String StateCode;
    String StateName;

    public String getStateName() {
        return StateName;
    }

    public void setStateName(String stateName) {
        StateName = stateName;
    }

    public String getStateCode() {
        return StateCode;
    }

    public void setStateCode(String stateCode) {
        StateCode = stateCode;
    }

}
