// Stand-in for the aigestudio DatePicker's DPMode (cn.aigestudio.datepicker), which no registry
// serves: how many dates the picker lets the user choose.
package cn.aigestudio.datepicker.cons;

public enum DPMode {
    SINGLE, MULTIPLE, NONE
}
