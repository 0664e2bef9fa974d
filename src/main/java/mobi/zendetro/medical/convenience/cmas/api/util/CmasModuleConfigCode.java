package mobi.zendetro.medical.convenience.cmas.api.util;

/**
 * 模块配置编码
 */
public interface CmasModuleConfigCode {
}
