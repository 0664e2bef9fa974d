package mobi.zendetro.medical.convenience.cmas.api.util;

/**
 * 二级模块编码
 */
public interface CmasSubModuleCode {

    /** 检验*/
    String INSPECTION = "inspection";

    /** 影像*/
    String IMAGING = "imaging";
}
