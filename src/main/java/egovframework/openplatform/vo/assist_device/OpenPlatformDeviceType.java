/*
 * Lists the assistive device kinds, each pairing a fixed three-digit code string with a Korean
 * display label, which callers read through getType and getDescription.
 */
package egovframework.openplatform.vo.assist_device;

public enum OpenPlatformDeviceType {
    PRINTER("001", "3D 프린터"),
    SURFACE_REINFORCEMENT("002", "표면 강화기"),
    SEWING_MACHINE("003", "재봉기"),
    AUTOMATIC_SEWING("004", "1본침본붕자동미싱"),
    SCANNER("005", "3D 스캐너"),
    CIRCUIT_BOARD_MACHINE("006", "회로기판 제작기"),
    INKJET_PRINTER("007", "잉크젯프린터"),
    VACUUM_FORMING_MACHINE("008", "진공성형기"),
    LASER_PROCESSING_MACHINE("009", "레이저 가공기"),
    CNC("010", "CNC");

    /**
     * The codes are strings, so their leading zeros survive, and they compare as text rather than
     * as numbers.
     */
    final String type;
    final String description;

    public String getType() {
        return type;
    }

    public String getDescription() {
        return description;
    }

    OpenPlatformDeviceType(String type, String description) {
        this.type = type;
        this.description = description;
    }
}
