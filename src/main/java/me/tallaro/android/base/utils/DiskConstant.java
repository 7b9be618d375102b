/*
 * Holds keys and integer codes shared across the file-handling screens. The top-level strings name
 * values passed between screens, and the nested groups hold request codes, file areas, permission
 * levels, sort orders and file-type codes.
 */
package me.tallaro.android.base.utils;

public interface DiskConstant {

    String PARENT_ID = "parent_id";

    String INIT_PATH = "init_paht";

    String READ_STATE = "read_state";

    String FILE_ID = "file_id";

    String FILE_OBJECT = "file_object";

    String FILE_AREA = "file_area";

    String FILE_NAME = "file_name";

    String FILE_LIST = "file_list";

    String FILE_READ_TYPE = "file_read_type";
    interface RequestCode {
        /**
         * The request codes 1000 to 1002 are distinct so that results can be told apart by code.
         */
        int POWER_CHAGE = 1000;

        int MOVE_FILE = 1001;

        int SELECT_FILE = 1002;
    }

    interface FileArea {
        int FILE_AREA_PUBLIC = 0;

        int FILE_AREA_DEPAREMENT = 1;

        int FILE_AREA_MY = 2;
    }

    interface SecretPower {
        int USER = 0;
        int ADMIN = 1;
        int DEPARTMENT = 2;
    }

    interface FileSortType {
        int NAME_SORT = 0;
        int TIME_SORT = 1;
    }

    interface FileType {
        /**
         * ALL is -1 so that it never collides with the concrete types numbered 0 to 6.
         */
        int ALL = -1;
        int FOLDER = 0;
        int DOCUMENT = 1;
        int PACKAGE = 2;
        int PICTURE = 3;
        int VIDEO = 4;
        int AUDIO = 5;
        int OTHER = 6;
    }
}
