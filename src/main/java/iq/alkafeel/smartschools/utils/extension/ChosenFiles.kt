package iq.alkafeel.smartschools.utils.extension

import com.kbeanie.multipicker.api.entity.ChosenFile
import iq.alkafeel.smartschools.data.local.entities.general.ModelFile
import iq.alkafeel.smartschools.utils.FileType
import iq.alkafeel.smartschools.utils.ModelFileType
import java.io.File

/**
 * A picked file as the ModelFile of item id (of type modelFileType), not uploaded yet: it has
 * only its local path (filePath) and a negative id (the screens send files with id < 0 as new).
 */
fun ChosenFile.toModelFile(fileType: FileType, id: Long, modelFileType: ModelFileType, scId: String?): ModelFile {
    val file = File(originalPath ?: "")
    return ModelFile().also {
        it.scId = scId
        it.id = -System.currentTimeMillis()
        it.modelId = id
        it.modelType = modelFileType
        it.fileType = fileType
        it.filePath = originalPath
        it.name = file.nameWithoutExtension
        it.fileName = displayName ?: file.name
        it.extension = extension?.removePrefix(".")?.ifEmpty { null } ?: file.extension
        it.mimeType = mimeType
        it.size = size
    }
}
