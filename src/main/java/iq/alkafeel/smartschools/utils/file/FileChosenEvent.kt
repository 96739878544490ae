/*
 * Wraps the outcome of a file-picking action as one event that consumers can read through shared
 * base fields. For multiple selections the base fields hold a list, for a single pick one file,
 * and each event also carries a file type. Every subclass except onError also carries a
 * caller-supplied tag.
 */
package iq.alkafeel.smartschools.utils.file

import com.kbeanie.multipicker.api.entity.ChosenAudio
import com.kbeanie.multipicker.api.entity.ChosenFile
import com.kbeanie.multipicker.api.entity.ChosenImage
import com.kbeanie.multipicker.api.entity.ChosenVideo

import iq.alkafeel.smartschools.utils.FileType

/**
 * At most one of files and file is non-null, so consumers must null-check both.
 */
sealed class FileChosenEvent(val files: List<ChosenFile>?, val file: ChosenFile?, val fileType: FileType) {

    /**
     * Only this case derives the type from the file's extension; the other cases fix it.
     */
    data class onFilePicked(val chosenFile: ChosenFile, val tag: Any?) : FileChosenEvent(null, chosenFile,
        FileUtils.getFileType(chosenFile.extension)
    )
    data class onImagePicked(val chosenFile: ChosenImage, val tag: Any?) : FileChosenEvent(null, chosenFile,
        FileType.IMAGE
    )
    /**
     * Only case filling files, leaving file null.
     */
    data class onImagesPicked(val chosenFiles: List<ChosenImage>, val tag: Any?) : FileChosenEvent(chosenFiles, null,
        FileType.IMAGE
    )
    data class onAudioPicked(val chosenFile: ChosenAudio, val tag: Any?) : FileChosenEvent(null, chosenFile,
        FileType.AUDIO
    )
    data class onCameraPicked(val chosenFile: ChosenImage, val tag: Any?) : FileChosenEvent(null, chosenFile,
        FileType.IMAGE
    )
    data class onCameraVideoPicked(val chosenFile: ChosenVideo, val tag: Any?) : FileChosenEvent(null, chosenFile,
        FileType.VIDEO
    )
    data class onAudioRecorded(val chosenFile: ChosenAudio, val tag: Any?) : FileChosenEvent(null, chosenFile,
        FileType.AUDIO
    )
    /**
     * Both files and file are null here, and the type is UNKNOWN.
     */
    data class onError(val type: FileChoosingManager.ERROR_TYPE, val error: String) : FileChosenEvent(null, null,
        FileType.UNKNOWN)

}
